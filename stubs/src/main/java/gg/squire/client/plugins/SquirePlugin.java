// Stand-in for the Squire framework's SquirePlugin (the host is not served here): makes the plugin's
// tasks through its injector on start and runs them in its task manager.
package gg.squire.client.plugins;

import com.google.inject.Injector;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskManager;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Inject
    private Injector injector;

    @Getter
    private final TaskManager manager = new TaskManager();

    // a host setting, off unless set
    @Getter
    @Setter
    private boolean paintDisabled;

    // set by forceStop; the host then stops the plugin
    @Getter
    private boolean stopRequested;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp() {
        stopRequested = false;
        for (Class<?> type : tasks()) {
            manager.add((Task) injector.getInstance(type));
        }
        onStart();
    }

    @Override
    public void shutDown() {
        onStop();
        manager.clear();
    }

    public void forceStop() {
        stopRequested = true;
    }
}
