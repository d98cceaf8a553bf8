/*
 * Picks and performs one game action per call for a hunting routine, using the current hunt state
 * to choose between walking and interacting with objects or an NPC. run() returns false without
 * acting when the plugin reports active, the bank is open, or Movement.shouldWalk() is false,
 * though an optional inventory-item action is checked before the walking test. Otherwise it
 * switches on GartaviaHunt.getState(), reading target locations from the injected
 * TileObjectTracker. Every option and name string comes from a static table built once in the
 * static initializer, which must fill the index table before the strings table.
 */
package app.gartavia.tasks;

import com.google.common.collect.Iterables;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.SquireGartaviaConfig;
import squire.gg.hunter.SquireGartaviaPlugin;

@TaskDesc(name = "Finding Gartavia")
public class FindGartaviaTask extends Task {
    private final SquireGartaviaPlugin plugin;
    private final SquireGartaviaConfig config;
    private final GartaviaHunt hunt;
    private final SupplyCheckTask supplyCheckTask;
    /**
     * Field-injected rather than passed to the constructor; it supplies the object groups and the
     * location-to-object map read by PATHING and INSPECTING.
     */
    @Inject
    private TileObjectTracker tracker;
    private static final Logger log = LoggerFactory.getLogger(FindGartaviaTask.class);
    /**
     * Interaction options and names, always read through an index taken from constants rather than
     * a literal index.
     */
    private static String[] strings;
    private static int[] constants;

    @Override
    public boolean run() {
        if (plugin.isActive()) return false;
        if (Bank.isOpen()) return false;
        // The item that must be present is matched on strings[12] plus an action strings[13], but
        // the item clicked is the first whose lowercased name contains strings[11], using option
        // strings[0]; returning true ends this call before any state handling.
        if (config.useHerbSack() && Inventory.contains(x -> x.getName().toLowerCase().contains(strings[constants[14]]) && x.hasAction(strings[constants[15]]))) {
            Inventory.getFirst(w -> w.getName().toLowerCase().contains(strings[constants[13]])).interact(strings[constants[0]]);
            return true;
        }
        if (!Movement.shouldWalk()) return false;
        var state = hunt.getState();
        // PATHING and INSPECTING take Iterables.getLast of this collection, which throws
        // NoSuchElementException if it is empty.
        var objects = tracker.getObjectGroups();

        switch (state) {
            case STARTING: {
                var starting = TileObjects.getNearest(x -> GartaviaHunt.START_OBJECT_IDS.contains(x.getId()) && x.hasAction(strings[constants[12]]));
                if (starting != null) {
                    var pos = starting.getWorldLocation();
                    // constants[2] is 7, so the player interacts with option strings[1] only when
                    // fewer than 7 tiles away and otherwise walks to the object.
                    if (pos.distanceTo(Players.getLocal()) < constants[2]) {
                        interactIfPresent(starting, strings[constants[1]]);
                    } else {
                        Movement.walkTo(pos);
                    }
                }
                break;
            }
            case PATHING: {
                var pos = Iterables.getLast(objects).getLocation();
                var obj = tracker.getLocationObjects().get(pos);
                // A detour is considered only when the current source is GartaviaTrap.J and the
                // target is more than 5 tiles away (constants[3]).
                if (tracker.getCurrentSource() == GartaviaTrap.J
                        && obj.distanceTo(Players.getLocal()) > constants[3]) {
                    var toInteract = TileObjects.getNearest(x -> x.hasAction(strings[constants[10]])
                            && x.getName().equals(strings[constants[11]]));
                    // Requires boosted Agility of at least 70 and the candidate to be closer to
                    // the target than the player is; for example, with the player 12 tiles from
                    // the target and the candidate 4 tiles from it, the candidate is used with
                    // option strings[2].
                    if (toInteract != null
                            && Skills.getBoostedLevel(Skill.AGILITY) >= constants[4]
                            && toInteract.distanceTo(obj) < obj.distanceTo(Players.getLocal())) {
                        toInteract.interact(strings[constants[5]]);
                        return true;
                    }
                }

                // Reached when no detour was taken; the destination is the last tracked group's
                // location.
                Movement.setDestination(pos);
                break;
            }
            case INSPECTING: {
                var lastLocation = Iterables.getLast(objects).getLocation();
                // The search is centred on the last tracked location and matches action
                // strings[7], since constants[2] is 7; the match is then used with option
                // strings[3].
                var toInspect = TileObjects.getNearest(lastLocation, x -> x.hasAction(strings[constants[2]]));
                if (toInspect != null) {
                    System.out.println(toInspect.getWorldLocation());
                    toInspect.interact(strings[constants[6]]);
                }
                break;
            }
            case FINISHING: {
                // The bit value is treated as one-based and converted to a zero-based index into
                // HARVEST_POINTS; a value of 3 selects element 2.
                var harvestLocation = GartaviaHunt.HARVEST_POINTS.get(Vars.getBit(constants[7]) - constants[1]);
                var toFinish = hunt.findObjectAt(harvestLocation);
                // Same 7-tile threshold as STARTING; the interaction uses option strings[4] and is
                // skipped if findObjectAt returns null.
                if (harvestLocation.distanceTo(Players.getLocal()) < constants[2]) {
                    interactIfPresent(toFinish, strings[constants[8]]);
                } else {
                    Movement.setDestination(harvestLocation);
                }
                break;
            }
            case HARVESTING: {
                // Matches the NPC by exact name strings[6] and uses option strings[5]
                // (constants[3] is 5).
                var npc = NPCs.getNearest(x -> x.getName().equals(strings[constants[9]]));
                if (npc != null) {
                    npc.interact(strings[constants[3]]);
                }
                break;
            }
        }

        // Each state branch reports true even when its lookup found nothing to interact with.
        return true;
    }

    /**
     * Lets callers pass lookup results directly without their own null check.
     */
    private void interactIfPresent(TileObject object, String option) {
        if (object != null) {
            object.interact(option);
        }
    }


    @Inject
    public FindGartaviaTask(SquireGartaviaPlugin plugin, SquireGartaviaConfig config, GartaviaHunt hunt, SupplyCheckTask supplyCheckTask) {
        this.plugin = plugin;
        this.config = config;
        this.hunt = hunt;
        this.supplyCheckTask = supplyCheckTask;
    }

    static {
        // initStrings sizes and indexes its array through constants, so this order is required;
        // reversed, constants would still be null.
        initConstants();
        initStrings();
    }

    
    private static void initConstants() {
        // Seventeen entries; most are small integers used as indices into strings, while others
        // are thresholds (7 tiles, 5 tiles, Agility 70) and the bit id passed to Vars.getBit.
        // Entries 2 and 3 serve both as thresholds and as string indices.
        constants = new int[17];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 7;
        constants[3] = 5;
        constants[4] = 70;
        constants[5] = 2;
        constants[6] = 3;
        constants[7] = 5766;
        constants[8] = 4;
        constants[9] = 6;
        constants[10] = 8;
        constants[11] = 9;
        constants[12] = 10;
        constants[13] = 11;
        constants[14] = 12;
        constants[15] = 13;
        constants[16] = 14;
    }

    private static void initStrings() {
        // constants[16] gives length 14, and the assignments below fill indices 0 through 13
        // exactly once each.
        strings = new String[constants[16]];
        strings[constants[0]] = decodeXorString("", "");
        strings[constants[1]] = decryptBase64Cipher("", "");
        strings[constants[5]] = decodeXorString("", "");
        strings[constants[6]] = decryptDesString("", "");
        strings[constants[8]] = decodeXorString("", "");
        strings[constants[3]] = decodeXorString("", "");
        strings[constants[9]] = decryptBase64Cipher("", "");
        strings[constants[2]] = decryptDesString("", "");
        strings[constants[10]] = decryptBase64Cipher("", "");
        strings[constants[11]] = decodeXorString("", "");
        strings[constants[12]] = decryptBase64Cipher("", "");
        strings[constants[13]] = decryptDesString("", "");
        strings[constants[14]] = decryptDesString("", "");
        strings[constants[15]] = decryptDesString("", "");
    }

    /**
     * Only the first constants[10] (8) bytes of the key digest are kept, and the cipher mode is
     * constants[5], which is 2, the value of Cipher.DECRYPT_MODE. A failure in any step prints the
     * stack trace and stores null in the strings slot.
     */
    private static String decryptDesString(String encodedInput, String encryptionKey) {
        try {
            // Hash the encryption key
            byte[] keyHash = java.security.MessageDigest.getInstance("")
                    .digest(encryptionKey.getBytes(java.nio.charset.StandardCharsets.UTF_8));

            // Truncate the hash to fit the required key length (8 bytes for DES)
            keyHash = java.util.Arrays.copyOf(keyHash, constants[10]);

            // Create DES key specification
            javax.crypto.spec.SecretKeySpec desKeySpec = new javax.crypto.spec.SecretKeySpec(keyHash, "DES");

            // Initialize DES cipher instance
            javax.crypto.Cipher desCipher = javax.crypto.Cipher.getInstance("DES");

            // Initialize for decryption
            desCipher.init(constants[5], desKeySpec);

            // Perform Base64 decoding and decryption
            byte[] decodedBytes = java.util.Base64.getDecoder()
                    .decode(encodedInput.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] decryptedBytes = desCipher.doFinal(decodedBytes);

            // Convert the decrypted bytes to a string
            return new String(decryptedBytes, java.nio.charset.StandardCharsets.UTF_8);

        } catch (Exception exception) {
            // Handle any exceptions that occur during decryption
            exception.printStackTrace();
            // Return null to indicate failure
            return null;
        }
    }

    /**
     * Undoes a repeating-key XOR over the Base64-decoded text, cycling the key with keyIndex
     * modulo key length; with a 3-character key, input characters 0, 1, 2, 3 use key characters 0,
     * 1, 2, 0. Unlike the other two decoders it catches nothing, so a malformed Base64 input
     * escapes the static initializer.
     */
    private static String decodeXorString(String encodedString, String key) {
        // Base64 decode the input string
        byte[] decodedBytes = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
        // The XOR runs over characters of the UTF-8 decoded text, not over the raw decoded bytes.
        encodedString = new String(decodedBytes, StandardCharsets.UTF_8);

        // Initialize result builder and key processing
        StringBuilder resultBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        // Process each character: XOR with the corresponding key character
        for (char ch : encodedString.toCharArray()) {
            char xorResult = (char) (ch ^ keyChars[keyIndex % keyChars.length]);
            resultBuilder.append(xorResult);
            keyIndex++;
        }

        // Return the final decoded string
        return resultBuilder.toString();
    }

    /**
     * Uses the whole key digest as key material, with no truncation as in decryptDesString, and
     * the mode value from constants[5]; any exception yields null after printing the stack trace.
     */
    private static String decryptBase64Cipher(String encodedString, String key) {
        try {
            // Create a key from the hash of the provided key
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");

            // Initialize the cipher for decryption
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], secretKeySpec);

            // Decode the Base64 encoded input and decrypt it
            byte[] decodedBytes = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Convert the decrypted bytes to a string
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Print the stack trace and return null in case of an error
            e.printStackTrace();
            return null;
        }
    }

}
