// Stand-in for Unethicalite's Inventory (the host is not served here).
package net.unethicalite.api.items;

import com.google.common.primitives.Ints;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;

import standin.Game;

public class Inventory {
    public static boolean contains(Predicate<Item> match) {
        return getFirst(match) != null;
    }

    public static Item getFirst(Predicate<Item> match) {
        return getAll(match).stream().findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Ints.contains(ids, item.getId()));
    }

    public static List<Item> getAll(Predicate<Item> match) {
        return Game.current().getInventory().stream().filter(match).collect(Collectors.toList());
    }

    public static boolean isFull() {
        return Game.current().getInventory().size() >= Game.INVENTORY_SIZE;
    }
}
