/*
 * Declares the plugin's settings under the group squiregartavia, which the tests and the example
 * use with these key names; each default holds until its key is set.
 */
package squire.gg.hunter;

import app.gartavia.tasks.EnergyRestoration;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiregartavia")
public interface SquireGartaviaConfig extends Config {
    @ConfigItem(keyName = "useHerbSack", name = "Use herb sack", description = "Fill the herb sack and empty it at the bank")
    default boolean useHerbSack() {
        return false;
    }

    /**
     * SupplyCheckTask reads this; with NONE, only a full inventory sends the plugin to the bank.
     */
    @ConfigItem(keyName = "useEnergyRestoration", name = "Energy restoration", description = "What to drink for run energy")
    default EnergyRestoration useEnergyRestoration() {
        return EnergyRestoration.NONE;
    }

    /**
     * The banking test sets 3 here and expects 3 items in the inventory after withdrawing.
     */
    @ConfigItem(keyName = "quantity", name = "Quantity", description = "How many to withdraw")
    default int quantity() {
        return 1;
    }
}
