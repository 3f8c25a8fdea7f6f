// Stand-in for the Bukkit API's org.bukkit.Server: only the members this plug-in calls.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayerExact(String name);
    Player getPlayer(UUID id);
    OfflinePlayer getOfflinePlayer(UUID id);
    OfflinePlayer[] getOfflinePlayers();
    World getWorld(String name);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    PluginCommand getPluginCommand(String name);
    Inventory createInventory(InventoryHolder owner, int size, String title) throws IllegalArgumentException;
    Inventory createInventory(InventoryHolder owner, InventoryType type, String title);
    boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException;
    boolean isPrimaryThread();
    Logger getLogger();
}
