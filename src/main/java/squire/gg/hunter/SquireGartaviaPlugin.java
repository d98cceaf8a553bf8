package squire.gg.hunter;

import com.google.inject.Provides;

import gg.squire.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.pf4j.Extension;

import app.gartavia.tasks.SupplyCheckTask;
import app.gartavia.tasks.TileObjectTracker;
import app.gartavia.tasks.BankingTask;
import app.gartavia.tasks.DrinkStaminaTask;
import app.gartavia.tasks.FindGartaviaTask;

import squire.gg.hunter.overlay.GartaviaInfoBox;

@Extension
@Slf4j
@PluginDescriptor(
        name = "Squire Gartavia"
)
public class SquireGartaviaPlugin extends SquirePlugin {
    // Chat message fragments, decoded once at class load
    private static String[] messages;

    static {
        messages = new String[3];
        messages[0] = decryptXor("", "");
        messages[1] = decryptCipher("", "");
        messages[2] = decryptDes("", "");
    }

    @Inject
    private EventBus eventBus;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private GartaviaInfoBox infoBox;

    @Inject
    private TileObjectTracker tracker;

    @Setter
    @Getter
    private boolean running;

    @Setter
    @Getter
    private boolean active;

    @Getter
    private Instant started;

    public static boolean hunting;

    private static int count;

    @Provides
    SquireGartaviaConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireGartaviaConfig.class);
    }

    public static int getCount() {
        return count;
    }

    @Override
    protected void onStart() {
        started = Instant.now();
        setRunning(false);
        overlayManager.add(infoBox);
        eventBus.register(tracker);
        tracker.reload();
    }

    @Override
    protected void onStop() {
        started = null;
        setRunning(false);
        count = 0;
        tracker.resetAll();
        overlayManager.remove(infoBox);
        eventBus.unregister(tracker);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] {
                SupplyCheckTask.class,
                FindGartaviaTask.class,
                BankingTask.class,
                DrinkStaminaTask.class,
        };
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (message.contains(messages[0])) {
            hunting = !hunting;
        }
        if (message.contains(messages[1])) {
            count++;
        }
        if (message.contains(messages[2])) {
            setRunning(true);
        }
    }

    private static String decryptXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char character : decoded.toCharArray()) {
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptCipher(String encoded, String key) {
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

    private static String decryptDes(String encoded, String key) {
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
}
