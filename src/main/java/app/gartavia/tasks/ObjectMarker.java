package app.gartavia.tasks;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;

// the start object that was clicked when the trail began
@Value
public class ObjectMarker {
    WorldPoint location;

    static ObjectMarker of(WorldPoint location) {
        // A null location gives a null marker rather than an empty one.
        return location == null ? null : new ObjectMarker(location);
    }
}
