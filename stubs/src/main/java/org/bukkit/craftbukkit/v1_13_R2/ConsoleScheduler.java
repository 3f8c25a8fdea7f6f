// Host side of the Bukkit API's BukkitScheduler: sync tasks wait for the main thread (ConsoleServer.flush), async ones run on threads.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public class ConsoleScheduler implements BukkitScheduler {
    static final String THREAD_PREFIX = "Craft Scheduler Thread - ";
    private final Logger logger;
    private final AtomicInteger ids = new AtomicInteger(1), asyncPending = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final List<Task> syncQueue = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        // Every async thread gets this same name, where CraftBukkit numbers its scheduler threads.
        Thread thread = new Thread(r, THREAD_PREFIX + "async");
        thread.setDaemon(true);
        return thread;
    });

    ConsoleScheduler(Logger logger) {
        this.logger = logger;
    }

    // Delays and periods are in ticks of 50 ms.
    private final class Task implements BukkitTask {
        private final int id = ids.getAndIncrement();
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private volatile long next;
        private volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.period = Math.max(0, period) * 50;
            this.next = System.currentTimeMillis() + Math.max(0, delay) * 50;
        }

        void execute() {
            try {
                runnable.run();
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "Task #" + id + " for " + owner.getDescription().getFullName() + " generated an exception", ex);
            }
        }

        public void cancel() { cancelTask(id); }
    }

    private Task schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null || runnable == null)
            throw new IllegalArgumentException("Plugin and task cannot be null");
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task task = new Task(plugin, runnable, delay, period);
        tasks.put(task.id, task);
        if (sync) {
            synchronized (syncQueue) {
                syncQueue.add(task);
            }
            return task;
        }
        asyncPending.incrementAndGet();
        pool.execute(() -> {
            try {
                Thread.sleep(Math.max(0, task.next - System.currentTimeMillis()));
                if (!task.cancelled)
                    task.execute();
            } catch (InterruptedException ignored) {
            } finally {
                tasks.remove(task.id);
                asyncPending.decrementAndGet();
            }
        });
        return task;
    }

    // Runs, on the calling (main) thread, the sync tasks due now (those they schedule wait for the next call);
    // true when a one-shot task ran, since repeating tasks alone are no work to wait for.
    boolean runDueSyncTasks() {
        List<Task> due = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (syncQueue) {
            syncQueue.stream().filter(task -> task.next <= now).forEach(due::add);
            syncQueue.removeAll(due);
        }
        due.sort(Comparator.comparingLong((Task task) -> task.next).thenComparingInt(task -> task.id));
        boolean ranOnce = false;
        for (Task task : due) {
            if (!task.cancelled)
                task.execute();
            ranOnce |= task.period == 0;
            task.next = System.currentTimeMillis() + task.period;
            synchronized (syncQueue) {
                if (task.period > 0 && !task.cancelled)
                    syncQueue.add(task);
                else
                    tasks.remove(task.id);
            }
        }
        return ranOnce;
    }

    // True while a one-shot sync task is queued or an async task has not finished.
    boolean hasPendingWork() {
        synchronized (syncQueue) {
            return asyncPending.get() > 0 || syncQueue.stream().anyMatch(task -> task.period == 0);
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return schedule(plugin, task, true, 0, 0); }
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return schedule(plugin, task, false, 0, 0); }

    public void cancelTask(int taskId) {
        Task task = tasks.remove(taskId);
        if (task != null) {
            task.cancelled = true;
            synchronized (syncQueue) {
                syncQueue.remove(task);
            }
        }
    }

    public void cancelTasks(Plugin plugin) { tasks.values().stream().filter(task -> task.owner == plugin).toList().forEach(Task::cancel); }
}
