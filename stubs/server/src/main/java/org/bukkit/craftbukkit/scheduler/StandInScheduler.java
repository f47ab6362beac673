// Stand-in for the Minecraft server (CraftBukkit's scheduler): tasks run on the server thread when the server
// ticks; "asynchronous" tasks run there too, in the same order, so runs are repeatable. Any thread may schedule.
package org.bukkit.craftbukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Tasks wait in one id-keyed map in scheduling order; tick picks the due ones under the lock, then
 * runs each outside it after rescheduling a repeater or removing a one-shot task.
 */
public class StandInScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1, running = -1;
    private long currentTick;

    private final class Task implements BukkitTask {
        final int id; final Plugin owner; final Runnable run; final boolean sync; final long period; long nextRun; boolean cancelled;
        Task(Plugin owner, Runnable run, boolean sync, long delay, long period) {
            if (owner == null) throw new IllegalArgumentException("Plugin cannot be null");
            // Bukkit throws IllegalPluginAccessException for a disabled plugin and also rejects a
            // null task, which this stub accepts.
            if (!owner.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
            this.id = nextId++; this.owner = owner; this.run = run; this.sync = sync; this.period = period; this.nextRun = currentTick + Math.max(1, delay);
        }
        @Override public int getTaskId() { return id; }
        @Override public Plugin getOwner() { return owner; }
        @Override public boolean isSync() { return sync; }
        @Override public boolean isCancelled() { return cancelled; }
        @Override public void cancel() { cancelTask(id); }
    }

    private synchronized Task add(Plugin plugin, Runnable r, boolean sync, long delay, long period) {
        Task t = new Task(plugin, r, sync, delay, period);
        tasks.put(t.id, t);
        return t;
    }

    /** One server tick: runs every task that is due, in the order they were scheduled. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task t : tasks.values()) if (t.nextRun <= currentTick) due.add(t);
        }
        for (Task t : due) {
            synchronized (this) {
                if (t.cancelled) continue;
                if (t.period > 0) t.nextRun = currentTick + t.period; else tasks.remove(t.id);
            }
            running = t.id;
            try {
                t.run.run();
            } catch (Throwable ex) {
                Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception", ex);
            } finally {
                running = -1;
            }
        }
    }
    public long getCurrentTick() { return currentTick; }

    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, 0).id; }
    @Override public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 0); }
    /**
     * Here and in the timer methods, a negative period becomes a repeat every tick, where Bukkit
     * runs such a task once.
     */
    @Override public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, Math.max(1, period)).id; }
    @Override public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, true, 0, 0); }
    @Override public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return add(plugin, task, false, 0, 0); }
    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, true, delay, 0); }
    @Override public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) { return add(plugin, task, false, delay, 0); }
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, true, delay, Math.max(1, period)); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, false, delay, Math.max(1, period)); }
    @Override public synchronized void cancelTask(int taskId) { Task t = tasks.remove(taskId); if (t != null) t.cancelled = true; }
    @Override public synchronized void cancelTasks(Plugin plugin) { for (Task t : new ArrayList<>(tasks.values())) if (t.owner == plugin) cancelTask(t.id); }
    @Override public boolean isCurrentlyRunning(int taskId) { return running == taskId; }
    @Override public synchronized boolean isQueued(int taskId) { return tasks.containsKey(taskId); }
    public synchronized int pendingCount() { return tasks.size(); }
}
