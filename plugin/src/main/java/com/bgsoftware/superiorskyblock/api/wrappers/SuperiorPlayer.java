/*
 * Player wrapper keyed by UUID: name, the Bukkit player, location, island and role there, island
 * permission checks and a disband counter.
 */
package com.bgsoftware.superiorskyblock.api.wrappers;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import java.util.UUID;

public interface SuperiorPlayer {

    UUID getUniqueId();

    String getName();

    Player asPlayer();

    boolean isOnline();

    Location getLocation();

    Island getIsland();

    PlayerRole getIslandRole();

    boolean hasPermission(IslandPermission islandPermission);

    int getDisbands();

    void setDisbands(int disbands);

}
