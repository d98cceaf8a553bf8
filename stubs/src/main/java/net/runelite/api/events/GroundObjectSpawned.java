// Stand-in for RuneLite's GroundObjectSpawned event (the host is not served here).
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GroundObject;

@Value
public class GroundObjectSpawned {
    GroundObject groundObject;
}
