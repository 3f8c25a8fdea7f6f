// Stand-in for the Bukkit API's org.bukkit.scheduler.BukkitScheduler (delays and periods in ticks of 50 ms).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task) throws IllegalArgumentException;
    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) throws IllegalArgumentException;
    void cancelTasks(Plugin plugin);
}
