package app.gartavia.tasks;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@Slf4j
@TaskDesc(name = "Banking", priority = 2)
public class BankingTask extends Task {
    private final SquireGartaviaPlugin plugin;
    private final SquireGartaviaConfig config;
    private final SupplyCheckTask supplyCheckTask;
    private static final WorldPoint bankLocation = new WorldPoint(3740, 3804, 0);

    @Inject
    public BankingTask(SquireGartaviaConfig config, SquireGartaviaPlugin plugin, SupplyCheckTask supplyCheckTask) {
        this.config = config;
        this.plugin = plugin;
        this.supplyCheckTask = supplyCheckTask;
    }

    @Override
    public boolean run() {
        if (!plugin.isActive()) { return false; }
        if (!Movement.shouldWalk()) { return false; }
        Player local = Players.getLocal();
        if (!Bank.isOpen()) {
            if (local.distanceTo(bankLocation) > 5) {
                Movement.walkTo(bankLocation);
                return true;
            }
            return Bank.open();
        }
        if (config.useHerbSack() && Inventory.contains(x -> x.getName().toLowerCase().contains(STOP_ITEM_NAME))) {
            plugin.setRunning(false);
        }
        if (Inventory.contains(depositMatcher)) {
            depositMatching(depositMatcher);
            return true;
        }
        if (config.useHerbSack() && !Inventory.contains(withdrawMatcher)) {
            Bank.withdraw(withdrawMatcher, 1, WithdrawMode.ITEM);
        }
        if (config.useHerbSack() && !plugin.isRunning() && Inventory.contains(x -> x.getName().toLowerCase().contains(REQUIRED_ITEM_NAME))) {
            Item target = Bank.Inventory.getFirst(x -> x.getName().toLowerCase().contains(INTERACT_ITEM_NAME));
            target.interact(INTERACT_ACTION);
            return true;
        }
        EnergyRestoration energyRestoration = config.useEnergyRestoration();
        if (energyRestoration != EnergyRestoration.NONE) {
            int quantity = config.quantity();
            for (int itemId : energyRestoration.getItemIds()) {
                if (Bank.contains(itemId)) {
                    int bankQuantity = Bank.getCount(true, itemId);
                    Bank.withdraw(itemId, quantity, WithdrawMode.ITEM);
                    quantity -= bankQuantity;
                    if (quantity <= 0) {
                        break;
                    }
                }
            }
            if (quantity > 0) {
                Log.debug("" + config.useEnergyRestoration() + "");
                plugin.forceStop();
                return true;
            }
        }
        plugin.setActive(false);
        Bank.close();
        return false;
    }

    public static boolean depositMatching(Predicate<Item> match) {
        // stops after a limited number of deposits per call
        int failsafe = 8;
        for (Item item : Inventory.getAll(match)) {
            Bank.depositAll(item.getId());
            if (failsafe-- <= 0) {
                return true;
            }
        }
        return failsafe < 8;
    }

    private static String decryptString(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptStringDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptStringXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    static final String INTERACT_ACTION = decryptString("", "");
    static final String INTERACT_ITEM_NAME = decryptString("", "");
    static final String REQUIRED_ITEM_NAME = decryptStringDes("", "");
    static final String STOP_ITEM_NAME = decryptString("", "");
    static final String WITHDRAW_ITEM_NAME = decryptStringXor("", "");
    static final String DEPOSIT_NAME_FIRST = decryptStringDes("", "");
    static final String DEPOSIT_NAME_SECOND = decryptString("", "");
    static final String DEPOSIT_NAME_THIRD = decryptStringDes("", "");

    Predicate<Item> depositMatcher = item ->
            item.getName().toLowerCase().contains(DEPOSIT_NAME_FIRST) || item.getName().toLowerCase().contains(DEPOSIT_NAME_SECOND) || (item.getName().toLowerCase().contains(DEPOSIT_NAME_THIRD));
    Predicate<Item> withdrawMatcher = item -> item.getName().toLowerCase().contains(WITHDRAW_ITEM_NAME);
}
