package app.gartavia.tasks;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import lombok.Value;

@Value
public class TrailSpot {
    int varbitId;
    int value;
    int footprint;

    Set<Integer> getSpotIds() {
        // Footprint 40000 gives {40000, 40001}.
        return ImmutableSet.of(footprint, footprint + 1);
    }
}
