// Stand-in for RuneLite's GameObjectSpawned event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

@Value
public class GameObjectSpawned {
    GameObject gameObject;
}
