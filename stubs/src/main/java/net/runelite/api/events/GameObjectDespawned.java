// Stand-in for RuneLite's GameObjectDespawned event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

@Value
public class GameObjectDespawned {
    GameObject gameObject;
}
