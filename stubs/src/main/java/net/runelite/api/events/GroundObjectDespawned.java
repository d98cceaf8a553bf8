// Stand-in for RuneLite's GroundObjectDespawned event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GroundObject;

@Value
public class GroundObjectDespawned {
    GroundObject groundObject;
}
