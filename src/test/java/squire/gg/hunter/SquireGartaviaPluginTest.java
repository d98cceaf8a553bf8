/*
 * Tests the plugin's lifecycle and its info box. Starting registers the tracker's events and one
 * overlay, and stopping removes both. Rendering the box fills its panel lines, and computeRate
 * scales a count to an hourly rate from the plugin's start time.
 */
package squire.gg.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import squire.gg.hunter.overlay.GartaviaInfoBox;

class SquireGartaviaPluginTest extends HostFixture {
    @Test
    void startRegistersTrackerAndInfoBoxAndStopRemovesThem() {
        game.spawn(new GameObject(30519, "start", new WorldPoint(3701, 3801, 0)));
        host.tick();
        assertEquals(1, tracker.getTrackedObjects().size());
        // The only overlay is the info box, which the next test reads at index 0.
        assertEquals(1, host.getOverlayManager().getOverlays().size());

        host.stop(plugin);
        game.spawn(new GameObject(30520, "start", new WorldPoint(3702, 3802, 0)));
        host.tick();
        // After stop, a new start object no longer reaches the tracker.
        assertTrue(tracker.getTrackedObjects().isEmpty());
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
    }

    @Test
    void infoBoxShowsStateTaskAndCountAndRate() throws Exception {
        GartaviaInfoBox infoBox = (GartaviaInfoBox) host.getOverlayManager().getOverlays().get(0);
        infoBox.render(new BufferedImage(278, 134, BufferedImage.TYPE_INT_ARGB).createGraphics());
        List<String> lines = infoBox.getPanelComponent().getLines();
        assertTrue(lines.contains(" | STARTING"), lines::toString);
        assertTrue(lines.contains(" | Finding Gartavia"), lines::toString);
        assertEquals(" | 0", lines.get(6));
        assertTrue(infoBox.getPanelComponent().getChildren().isEmpty());

        // The sleep makes sure "before" is over zero, so the bound below never divides by zero.
        Thread.sleep(50);
        long before = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        long rate = infoBox.computeRate(100);
        long after = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        // The bounds treat the rate as count × 3,600,000 / elapsed ms, measured on both sides of
        // the call; for example, 100 over 50 ms gives 7,200,000.
        assertTrue(rate <= 100 * 3_600_000 / before && rate >= 100 * 3_600_000 / after, () -> "rate " + rate);

        plugin.setPaintDisabled(true);
        // With painting disabled, render returns null before it touches the graphics, so null is
        // accepted here.
        assertNull(infoBox.render(null));
    }
}
