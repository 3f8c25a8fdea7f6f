/*
 * Serves the plugin's placeholders. register stores the plugin for subclasses and creates the
 * PlaceholderAPI subclass only when PlaceholderAPI is enabled. parsePlaceholder answers a name for
 * a player from their role and their island.
 */
package com.bgsoftware.superiorskyblock.hooks;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public abstract class PlaceholderHook {

    protected static SuperiorSkyblockPlugin plugin;

    public static void register(SuperiorSkyblockPlugin plugin) {
        PlaceholderHook.plugin = plugin;
        // When PlaceholderAPI is not enabled nothing is created, but the plugin is still stored.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
            new PlaceholderHook_PAPI();
    }

    // role, and from the player's island: owner, members, locked, rating; null for other names or without an island.
    protected static String parsePlaceholder(Player player, String name) {
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(player);
        // Names are case-sensitive. "role" is answered before the island check, so it works for
        // players without an island.
        if (name.equals("role"))
            return superiorPlayer.getIslandRole().name();
        Island island = superiorPlayer.getIsland();
        if (island == null)
            return null;
        switch (name) {
            case "owner":
                return island.getOwner().getName();
            case "members":
                // Counts every UUID in getAllMembers, which for SIsland includes the owner.
                return String.valueOf(island.getAllMembers().size());
            case "locked":
                return String.valueOf(island.isLocked());
            case "rating":
                // The average star value, such as 4.0; SIsland gives 0.0 when the island has no
                // ratings.
                return String.valueOf(island.getTotalRating());
            default:
                return null;
        }
    }

}
