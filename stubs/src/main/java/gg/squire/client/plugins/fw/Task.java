// Stand-in for the Squire framework's Task (the host is not served here).
package gg.squire.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // true when the task did its work and ends the loop's pass
    public abstract boolean run();

    // the loop runs no task for that many ticks
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
