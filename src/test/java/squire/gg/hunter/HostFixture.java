package squire.gg.hunter;

import app.gartavia.tasks.TileObjectTracker;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;
import standin.Host;

// The plugin loaded and started in the stand-in client, the player logged in inside the tracked regions.
public abstract class HostFixture {
    protected Host host;
    protected Game game;
    protected SquireGartaviaPlugin plugin;
    protected TileObjectTracker tracker;

    @BeforeEach
    void startPlugin() throws Exception {
        // The static flag outlives each test, so it must be reset or HARVESTING would leak into
        // the next one.
        SquireGartaviaPlugin.hunting = false;
        host = new Host();
        game = host.getGame();
        game.setMapRegions(new int[] {14651});
        game.getPlayer().setWorldLocation(new WorldPoint(3700, 3800, 0));
        plugin = host.load(SquireGartaviaPlugin.class);
        host.start(plugin);
        tracker = host.getInjector().getInstance(TileObjectTracker.class);
        // One pass runs before the test body, so tests start with the plugin's first tick already
        // done.
        host.tick();
    }

    protected void configure(String key, Object value) {
        host.getConfigManager().setConfiguration("squiregartavia", key, value);
    }
}
