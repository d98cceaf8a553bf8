package squire.gg.hunter.overlay;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import app.gartavia.tasks.GartaviaHunt;

import squire.gg.hunter.SquireGartaviaPlugin;

public class GartaviaInfoBox extends OverlayPanel {
    // Overlay labels, decoded once at class load
    private static String[] labels;

    static {
        labels = new String[9];
        labels[0] = decryptDes("", "");
        labels[1] = decryptDes("", "");
        labels[2] = decryptDes("", "");
        labels[3] = decryptDes("", "");
        labels[4] = decryptCipher("", "");
        labels[5] = decryptDes("", "");
        labels[6] = decryptXor("", "");
        labels[7] = decryptCipher("", "");
        labels[8] = decryptDes("", "");
    }

    private final SquireGartaviaPlugin plugin;

    private final TaskManager taskManager;

    private final GartaviaHunt hunt;

    @Inject
    private GartaviaInfoBox(SquireGartaviaPlugin plugin, GartaviaHunt hunt) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.hunt = hunt;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (!plugin.isPaintDisabled()) {
            Duration duration = Duration.between(plugin.getStarted(), Instant.now());
            panelComponent.getChildren().add(TitleComponent.builder()
                    .color(ColorScheme.BRAND_ORANGE)
                    .text(labels[0])
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[1])
                    .right(Time.format(duration))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[2])
                    .right(labels[3])
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[4])
                    .right(hunt.getState().toString())
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[5])
                    .right(String.valueOf(plugin.isActive()))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[6])
                    .right(taskManager.getCurrentTask())
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[7])
                    .right(SquireGartaviaPlugin.getCount() + "")
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[8])
                    .right(computeRate(SquireGartaviaPlugin.getCount()) + "")
                    .build());

            int width = 258;
            panelComponent.setPreferredSize(new Dimension(width + 20, 0));

            return super.render(graphics);
        }
        return null;
    }

    public long computeRate(int gainedAmount) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (!duration.isZero()) {
            return (int) ((double) gainedAmount * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return 0;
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
