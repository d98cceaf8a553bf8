package app.gartavia.tasks;

import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

import squire.gg.hunter.SquireGartaviaPlugin;

// The hunt's state, read from the tracker.
@Singleton
public class GartaviaHunt {
    // the start objects' ids
    static final Set<Integer> START_OBJECT_IDS = TileObjectTracker.trackedObjectIds;
    // the tunnel points, indexed by the finish varbit less one
    static final List<WorldPoint> HARVEST_POINTS = TileObjectTracker.landmarkPoints;
    // within this many tiles of the last spot of the path, the spot is searched
    private static final int NEAR = 7;

    @Inject
    private TileObjectTracker tracker;

    /**
     * Order matters: the hunting flag beats a set finish varbit, which beats the path. With the
     * path's last spot 6 tiles away the state is INSPECTING; at 7 tiles it is PATHING.
     */
    public State getState() {
        if (SquireGartaviaPlugin.hunting) {
            return State.HARVESTING;
        }
        if (tracker.getActiveVarbit() > 0) {
            return State.FINISHING;
        }
        List<ObjectGroup> path = tracker.getObjectGroups();
        if (path.isEmpty()) {
            return State.STARTING;
        }
        // getLast is reached only with a non-empty path, because of the check above.
        if (Iterables.getLast(path).getLocation().distanceTo(Players.getLocal()) < NEAR) {
            return State.INSPECTING;
        }
        return State.PATHING;
    }

    // the tunnel object at that point
    TileObject findObjectAt(WorldPoint point) {
        return tracker.getLandmarkObjects().get(point);
    }

    public enum State {
        STARTING, PATHING, INSPECTING, FINISHING, HARVESTING
    }
}
