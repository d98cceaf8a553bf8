// Stand-in for RuneLite's TileObject with Unethicalite's interactions (the host is not served here).
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

/**
 * RuneLite's TileObject is an interface; here every value is fixed at construction.
 */
@Getter
public abstract class TileObject implements Interactable, Locatable {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }
}
