package app.gartavia.tasks;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

// Sends the plugin to the bank (its active flag) when the inventory is full or the chosen energy
// restoration has run out. Runs before the other tasks and never ends the pass.
@TaskDesc(name = "Checking supplies", priority = 3)
public class SupplyCheckTask extends Task {
    private final SquireGartaviaPlugin plugin;
    private final SquireGartaviaConfig config;

    @Inject
    public SupplyCheckTask(SquireGartaviaPlugin plugin, SquireGartaviaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        EnergyRestoration energyRestoration = config.useEnergyRestoration();
        // && binds tighter than ||, so a full inventory banks whatever the setting, and NONE never
        // banks for want of restoration.
        if (Inventory.isFull() || energyRestoration != EnergyRestoration.NONE
                && Inventory.getFirst(energyRestoration.getItemIds()) == null) {
            plugin.setActive(true);
        }
        // Always false, so the lower-priority tasks still run in this pass.
        return false;
    }
}
