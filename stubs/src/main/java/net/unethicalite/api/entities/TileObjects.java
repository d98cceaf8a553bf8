// Stand-in for Unethicalite's TileObjects (the host is not served here).
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import standin.Game;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> match) {
        return Game.nearest(getAll(), Players.getLocal(), match);
    }

    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> match) {
        return Game.nearest(getAll(), to, match);
    }

    public static List<TileObject> getAll() {
        return Game.current().getObjects();
    }
}
