// Stand-in for what has a world location in RuneLite and Unethicalite (the host is not served here):
// one distanceTo serves players, objects and points.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    // tiles apart along the longer axis; Integer.MAX_VALUE on another plane
    default int distanceTo(Locatable other) {
        WorldPoint from = getWorldLocation();
        WorldPoint to = other.getWorldLocation();
        if (from.getPlane() != to.getPlane()) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(from.getX() - to.getX()), Math.abs(from.getY() - to.getY()));
    }
}
