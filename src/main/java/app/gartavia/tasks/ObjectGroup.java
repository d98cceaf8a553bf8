package app.gartavia.tasks;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

// The search spots and the trails that lead to them. The locations, varbits, values and footprint ids
// are placeholders for the game's: one spot per group, inside the tracked regions.
@Getter
public enum ObjectGroup {
    /**
     * Each trail has its own varbit, and footprint ids two apart, because a trail claims both
     * footprint and footprint plus one.
     */
    A1(GartaviaTrap.A, new WorldPoint(3680, 3830, 0), new TrailSpot(9000, 1, 40000)),
    B1(GartaviaTrap.B, new WorldPoint(3690, 3830, 0), new TrailSpot(9001, 1, 40002)),
    C1(GartaviaTrap.C, new WorldPoint(3700, 3830, 0), new TrailSpot(9002, 1, 40004)),
    D1(GartaviaTrap.D, new WorldPoint(3710, 3830, 0), new TrailSpot(9003, 1, 40006)),
    E1(GartaviaTrap.E, new WorldPoint(3720, 3830, 0), new TrailSpot(9004, 1, 40008)),
    F1(GartaviaTrap.F, new WorldPoint(3730, 3830, 0), new TrailSpot(9005, 1, 40010)),
    G1(GartaviaTrap.G, new WorldPoint(3740, 3830, 0), new TrailSpot(9006, 1, 40012)),
    H1(GartaviaTrap.H, new WorldPoint(3750, 3830, 0), new TrailSpot(9007, 1, 40014)),
    I1(GartaviaTrap.I, new WorldPoint(3760, 3830, 0), new TrailSpot(9008, 1, 40016)),
    J1(GartaviaTrap.J, new WorldPoint(3770, 3830, 0), new TrailSpot(9009, 1, 40018));

    private final GartaviaTrap trap;
    private final WorldPoint location;
    private final List<TrailSpot> spots;

    ObjectGroup(GartaviaTrap trap, WorldPoint location, TrailSpot... spots) {
        this.trap = trap;
        this.location = location;
        // The varargs array is copied, so the enum's list cannot be changed through it.
        this.spots = ImmutableList.copyOf(spots);
    }

    // is the id a footprint object of some trail
    static boolean containsId(int id) {
        // Every group's spots are scanned on each call. For example, 40001 matches A1 as its
        // footprint plus one.
        return Arrays.stream(values()).flatMap(group -> group.spots.stream())
                .anyMatch(spot -> spot.getSpotIds().contains(id));
    }

    // is a search spot there
    static boolean containsLocation(WorldPoint point) {
        // This is an exact tile match by WorldPoint equality, plane included.
        return Arrays.stream(values()).anyMatch(group -> group.location.equals(point));
    }
}
