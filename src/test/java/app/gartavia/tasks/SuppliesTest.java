package app.gartavia.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.HostFixture;

class SuppliesTest extends HostFixture {
    private static final WorldPoint BANK = new WorldPoint(3740, 3804, 0);
    private static final Item STAMINA = new Item(12625, "Stamina potion(4)");

    @Test
    void supplyCheckSendsToTheBankWhenFullOrOutOfRestoration() {
        // With an empty inventory and the default NONE, nothing sends the plugin to the bank.
        host.tick();
        assertFalse(plugin.isActive());
        // Twenty-eight items fill every inventory slot, so the check sees a full inventory.
        for (int slot = 0; slot < 28; slot++) {
            game.getInventory().add(new Item(1, "herb"));
        }
        host.tick();
        assertTrue(plugin.isActive());

        game.getInventory().clear();
        // SupplyCheckTask only ever sets the flag to true, so the test must clear it before
        // checking the next case.
        plugin.setActive(false);
        configure("useEnergyRestoration", EnergyRestoration.STAMINA_POTION);
        game.getInventory().add(STAMINA);
        host.tick();
        // One stamina potion in the inventory is enough to keep the plugin from banking.
        assertFalse(plugin.isActive());
        game.getInventory().clear();
        // No potion left, so the flag goes up again even though the inventory is nearly empty.
        host.tick();
        assertTrue(plugin.isActive());
    }

    @Test
    void bankingWalksWithdrawsAndClosesOrStopsWhenTheBankHoldsTooLittle() {
        configure("useEnergyRestoration", EnergyRestoration.STAMINA_POTION);
        configure("quantity", 3);
        game.getBank().add(STAMINA);
        // The bank holds five potions in all, one four-dose and four three-dose, against a
        // quantity of 3.
        for (int count = 0; count < 4; count++) {
            game.getBank().add(new Item(12627, "Stamina potion(3)"));
        }
        host.tick();
        assertEquals(BANK, game.getDestination());
        game.getPlayer().setWorldLocation(BANK);
        // Clearing the walk destination lets the next tick act as if the player has arrived.
        game.walk(null);
        host.tick();
        assertTrue(game.isBankOpen());
        host.tick();
        assertEquals(3, game.getInventory().size());
        assertFalse(game.isBankOpen());
        assertFalse(plugin.isActive());

        game.getInventory().clear();
        // Going by the test's name, the bank now holds too little for another withdrawal, so over
        // these two ticks the plugin stops and its overlay is removed.
        host.tick();
        host.tick();
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
    }

    @Test
    void drinksWhileWalkingUnderHalfEnergyWithoutBoost() {
        configure("useEnergyRestoration", EnergyRestoration.STAMINA_POTION);
        game.getInventory().add(STAMINA);
        game.walk(BANK);
        // At 60 energy, which is above half, the plugin does not drink.
        game.setRunEnergy(60);
        host.tick();
        assertNotEquals("Drinking stamina potion", plugin.getManager().getCurrentTask());
        game.setRunEnergy(40);
        host.tick();
        assertEquals("Drinking stamina potion", plugin.getManager().getCurrentTask());
        // The newest entry in the record shows the plugin used the four-dose potion.
        assertTrue(game.getRecord().get(game.getRecord().size() - 1).startsWith("interact Stamina potion(4)"));
    }
}
