// Stand-in for Unethicalite's Movement (the host is not served here): a walk is the game's destination.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;

import standin.Game;

public class Movement {
    public static boolean shouldWalk() {
        return !isWalking();
    }

    public static void walkTo(WorldPoint to) {
        Game.current().walk(to);
    }

    public static void setDestination(WorldPoint to) {
        Game.current().walk(to);
    }

    public static boolean isWalking() {
        return Game.current().getDestination() != null;
    }

    public static int getRunEnergy() {
        return Game.current().getRunEnergy();
    }

    public static boolean isStaminaBoosted() {
        return Game.current().isStaminaBoosted();
    }
}
