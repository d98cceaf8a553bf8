// Stand-in for RuneLite's NPC with Unethicalite's interactions (the host is not served here).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

@Getter
public class NPC implements Interactable, Locatable {
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public NPC(String name, WorldPoint worldLocation, String... actions) {
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }
}
