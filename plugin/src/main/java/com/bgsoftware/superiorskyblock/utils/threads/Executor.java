/*
 * Runs tasks through the Bukkit scheduler under this plugin, either on the server's main thread or
 * off it.
 */
package com.bgsoftware.superiorskyblock.utils.threads;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import org.bukkit.Bukkit;

public final class Executor {

    public static void sync(Runnable runnable){
        // On the primary thread the task runs at once and finishes before sync returns; from any
        // other thread it is queued for a later tick, and sync returns first.
        if(Bukkit.isPrimaryThread())
            runnable.run();
        else
            Bukkit.getScheduler().runTask(SuperiorSkyblockPlugin.getPlugin(), runnable);
    }

    public static void async(Runnable runnable){
        Bukkit.getScheduler().runTaskAsynchronously(SuperiorSkyblockPlugin.getPlugin(), runnable);
    }

}
