// Stand-in for the Squire framework's TaskManager (the host is not served here): the task loop.
package gg.squire.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();

    // the name of the task that ended the last pass, null when none did
    @Getter
    private String currentTask;

    private int sleepTicks;

    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task each) -> -describe(each).priority()));
    }

    public void clear() {
        tasks.clear();
        currentTask = null;
        sleepTicks = 0;
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    // one pass: tasks by priority, highest first; the first whose run() is true ends it
    public void runPass() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        currentTask = null;
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = describe(task).name();
                return;
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
