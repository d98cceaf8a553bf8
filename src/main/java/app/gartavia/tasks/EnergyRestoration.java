package app.gartavia.tasks;

import lombok.Getter;

// the energy restoration to use, with its items' ids
@Getter
public enum EnergyRestoration {
    NONE,
    /**
     * NONE has an empty id array, which SupplyCheckTask never searches.
     */
    STAMINA_POTION(12625, 12627, 12629, 12631);

    private final int[] itemIds;

    EnergyRestoration(int... itemIds) {
        this.itemIds = itemIds;
    }
}
