/*
 * Tests the tile object tracker and the hunt state built on it. The helper trailLeadsTo marks A1
 * as followed and a chosen spot as next, so the tracker's path and source follow from the varbits
 * alone. Other tests check resets on hopping, on a region change and on cleared varbits, along
 * with the walks the tasks choose.
 */
package app.gartavia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.GroundObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.HostFixture;
import squire.gg.hunter.SquireGartaviaPlugin;

class TrailTest extends HostFixture {
    private static final WorldPoint TUNNEL = new WorldPoint(3751, 3849, 0);

    // a trail already followed stands past its value; the one to follow at its value
    private void trailLeadsTo(ObjectGroup spot) {
        // A1 is set to its value plus one, so its footprint id counts as already collected.
        game.setVarbit(ObjectGroup.A1.getSpots().get(0).getVarbitId(), 2);
        game.setVarbit(spot.getSpots().get(0).getVarbitId(), 1);
        host.tick();
    }

    private GartaviaHunt hunt() {
        // The injector gives the same singleton the tasks use, so its state matches theirs.
        return host.getInjector().getInstance(GartaviaHunt.class);
    }

    @Test
    void trackerSortsObjectsFollowsTheTrailAndResetsAtItsEnd() {
        GameObject start = new GameObject(30519, "start", new WorldPoint(3701, 3801, 0));
        game.spawn(start);
        // 40002 is B1's footprint id, so this ground object lands in the grouped map.
        game.spawn(new GroundObject(40002, "footprints", new WorldPoint(3695, 3820, 0)));
        game.spawn(new GameObject(1, "spot", ObjectGroup.B1.getLocation()));
        game.spawn(new GameObject(2, "tunnel", TUNNEL));
        host.tick();
        // Each spawned kind ends up in its own map: start objects, footprints, search spots and
        // tunnels.
        assertEquals(start, tracker.getTrackedObjects().get(start.getWorldLocation()));
        assertEquals(1, tracker.getGroupedObjects().size());
        assertEquals(1, tracker.getLocationObjects().size());
        assertEquals(1, tracker.getLandmarkObjects().size());
        game.despawn(start);
        host.tick();
        assertTrue(tracker.getTrackedObjects().isEmpty());

        trailLeadsTo(ObjectGroup.B1);
        assertEquals(List.of(ObjectGroup.B1), tracker.getObjectGroups());
        assertEquals(GartaviaTrap.B, tracker.getCurrentSource());
        // 40000 is A1's footprint id, collected because A1's varbit stood past its value.
        assertTrue(tracker.getCollectedIds().contains(40000));

        game.getVarbits().clear();
        host.tick();
        // Once every varbit is 0, the path and the source are cleared.
        assertTrue(tracker.getObjectGroups().isEmpty());
        assertNull(tracker.getCurrentSource());
    }

    @Test
    void hoppingResetsThePathAndLoadingChecksTheRegion() {
        trailLeadsTo(ObjectGroup.B1);
        host.getEventBus().post(new GameStateChanged(GameState.HOPPING));
        // Hopping clears the path straight away, with no tick needed.
        assertTrue(tracker.getObjectGroups().isEmpty());

        // Region 12850 is not one the tests treat as tracked, so loading marks the player as
        // outside.
        game.setMapRegions(new int[] {12850});
        host.getEventBus().post(new GameStateChanged(GameState.LOADING));
        assertFalse(tracker.getInTrackedRegion());
        host.tick();
        assertTrue(tracker.getObjectGroups().isEmpty());
    }

    @Test
    void huntStates() {
        assertEquals(GartaviaHunt.State.STARTING, hunt().getState());
        trailLeadsTo(ObjectGroup.B1);
        // The player stands at (3700, 3800) and B1 is at (3690, 3830), max(10, 30) = 30 tiles
        // apart, not under NEAR's 7, so the state is PATHING.
        assertEquals(GartaviaHunt.State.PATHING, hunt().getState());
        // From (3694, 3826) to B1 is max(4, 4) = 4 tiles, under 7, so the state is INSPECTING.
        game.getPlayer().setWorldLocation(new WorldPoint(3694, 3826, 0));
        assertEquals(GartaviaHunt.State.INSPECTING, hunt().getState());
        game.walk(null);
        host.tick();
        assertEquals("Finding Gartavia", plugin.getManager().getCurrentTask());
        // 5766 is the finish varbit; any value above 0 gives FINISHING, whatever the path.
        game.setVarbit(5766, 7);
        host.tick();
        assertEquals(GartaviaHunt.State.FINISHING, hunt().getState());
        // The static hunting flag is checked first, so it overrides every other state.
        SquireGartaviaPlugin.hunting = true;
        assertEquals(GartaviaHunt.State.HARVESTING, hunt().getState());
    }

    @Test
    void findWalksToTheSpotTheShortcutBranchAndTheTunnel() {
        game.spawn(new GameObject(1, "spot", ObjectGroup.J1.getLocation()));
        game.spawn(new GameObject(2, "tunnel", TUNNEL));
        trailLeadsTo(ObjectGroup.B1);
        assertEquals(ObjectGroup.B1.getLocation(), game.getDestination());

        game.walk(null);
        game.setVarbit(ObjectGroup.B1.getSpots().get(0).getVarbitId(), 2);
        trailLeadsTo(ObjectGroup.J1);
        assertEquals(ObjectGroup.J1.getLocation(), game.getDestination());

        game.walk(null);
        game.setVarbit(5766, 7);
        host.tick();
        // The finish value 7 less one gives index 6 of HARVEST_POINTS.
        assertEquals(GartaviaHunt.HARVEST_POINTS.get(6), game.getDestination());
        // This point is max(2, 2) = 2 tiles from the tunnel, close enough that the next pass
        // interacts with it.
        game.getPlayer().setWorldLocation(new WorldPoint(3753, 3847, 0));
        game.walk(null);
        host.tick();
        assertTrue(game.getRecord().get(game.getRecord().size() - 1).startsWith("interact tunnel"));
    }

    @Test
    void startingPassEndsWithoutException() {
        game.spawn(new GameObject(30519, "start", new WorldPoint(3701, 3801, 0)));
        // The second tick runs a pass with a start object in view but no trail yet.
        host.tick();
        host.tick();
        assertEquals(GartaviaHunt.State.STARTING, hunt().getState());
        assertEquals("Finding Gartavia", plugin.getManager().getCurrentTask());
    }
}
