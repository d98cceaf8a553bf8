// Stand-in for Unethicalite's Bank (the host is not served here): moves items between the game's bank
// and inventory.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;

import standin.Game;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Game.current().isBankOpen();
    }

    public static boolean open() {
        Game.current().setBankOpen(true);
        Game.current().record("open bank");
        return true;
    }

    public static void close() {
        Game.current().setBankOpen(false);
        Game.current().record("close bank");
    }

    public static boolean contains(int id) {
        return getCount(true, id) > 0;
    }

    // each unit is one entry of the game's bank, so stacks or not the count is the same
    public static int getCount(boolean stacks, int id) {
        return (int) Game.current().getBank().stream().filter(item -> item.getId() == id).count();
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        withdraw(item -> item.getId() == id, amount, mode);
    }

    public static void withdraw(Predicate<Item> match, int amount, WithdrawMode mode) {
        Game game = Game.current();
        game.move("withdraw", game.getBank(), game.getInventory(), match,
                Math.min(amount, Game.INVENTORY_SIZE - game.getInventory().size()));
    }

    public static void depositAll(int id) {
        Game game = Game.current();
        game.move("deposit", game.getInventory(), game.getBank(), item -> item.getId() == id, Integer.MAX_VALUE);
    }

    public static class Inventory {
        public static Item getFirst(Predicate<Item> match) {
            return net.unethicalite.api.items.Inventory.getFirst(match);
        }
    }
}
