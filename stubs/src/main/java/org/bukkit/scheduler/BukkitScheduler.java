// Stand-in for the Bukkit server API: sync tasks that run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private record Task(Runnable runnable, long period, long[] next) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** A delay of 0 runs the task at the next tick. */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, period, new long[] {tick + Math.max(1, delay)}));
        return tasks.size();
    }

    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next()[0] > tick) continue;
            if (task.period() > 0) task.next()[0] += task.period();
            else tasks.remove(task);
            task.runnable().run();
        }
    }
}
