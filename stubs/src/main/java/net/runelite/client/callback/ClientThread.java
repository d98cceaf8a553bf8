// Stand-in for RuneLite's ClientThread (the host is not served here): work queued for the next tick.
package net.runelite.client.callback;

import java.util.ArrayDeque;
import java.util.Queue;

public class ClientThread {
    private final Queue<Runnable> pending = new ArrayDeque<>();

    public void invokeLater(Runnable runnable) {
        pending.add(runnable);
    }

    // the host's: runs what was queued
    public void runPending() {
        while (!pending.isEmpty()) {
            pending.poll().run();
        }
    }
}
