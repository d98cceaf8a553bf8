// Stand-in for the client's plugin loader and game loop (no client is to be had here): loads a plugin
// into the stand-in client the way the client does, and ticks the game.
package standin;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.client.plugins.SquirePlugin;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

@Getter
public class Host {
    private final Game game = new Game();
    private final EventBus eventBus = new EventBus();
    private final ClientThread clientThread = new ClientThread();
    private final OverlayManager overlayManager = new OverlayManager();
    private final ConfigManager configManager = new ConfigManager();
    private final Injector injector = Guice.createInjector(binder -> {
        binder.bind(Client.class).toInstance(game);
        binder.bind(EventBus.class).toInstance(eventBus);
        binder.bind(ClientThread.class).toInstance(clientThread);
        binder.bind(OverlayManager.class).toInstance(overlayManager);
        binder.bind(ConfigManager.class).toInstance(configManager);
    });
    private final List<SquirePlugin> started = new ArrayList<>();

    // a child injector whose module binds the plugin and installs it; the plugin's members are injected
    public <T extends SquirePlugin> T load(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        return plugin;
    }

    public void start(SquirePlugin plugin) {
        plugin.startUp();
        eventBus.register(plugin);
        started.add(plugin);
    }

    public void stop(SquirePlugin plugin) {
        started.remove(plugin);
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    // the walk under way, the game's changes as events, GameTick, then one pass of each plugin's task loop
    public void tick() {
        game.step();
        clientThread.runPending();
        game.drainEvents().forEach(eventBus::post);
        eventBus.post(new GameTick());
        for (SquirePlugin plugin : new ArrayList<>(started)) {
            plugin.getManager().runPass();
            if (plugin.isStopRequested()) {
                stop(plugin);
            }
        }
    }
}
