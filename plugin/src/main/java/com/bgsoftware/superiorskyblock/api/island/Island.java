/*
 * The plugin works with an island through this interface: owner and members with roles, bans,
 * role-based permissions, lock state, ratings, biome, messaging, disbanding and location. In
 * SIsland, its implementation, non-members count as GUEST and getTotalRating averages the star
 * values.
 */
package com.bgsoftware.superiorskyblock.api.island;

import com.bgsoftware.superiorskyblock.api.enums.Rating;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import org.bukkit.Location;
import org.bukkit.block.Biome;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface Island {

    SuperiorPlayer getOwner();

    List<UUID> getAllMembers();

    boolean isMember(SuperiorPlayer superiorPlayer);

    void addMember(SuperiorPlayer superiorPlayer, PlayerRole playerRole);

    void kickMember(SuperiorPlayer superiorPlayer);

    void banMember(SuperiorPlayer superiorPlayer);

    boolean isBanned(SuperiorPlayer superiorPlayer);

    PlayerRole getRole(UUID uuid);

    void setRole(SuperiorPlayer superiorPlayer, PlayerRole playerRole);

    PlayerRole getRequiredRole(IslandPermission islandPermission);

    /**
     * In SIsland, true only for members whose role ranks at or above the role configured for the
     * permission.
     */
    boolean hasPermission(SuperiorPlayer superiorPlayer, IslandPermission islandPermission);

    boolean isLocked();

    void setLocked(boolean locked);

    Map<UUID, Rating> getRatings();

    double getTotalRating();

    void setRating(UUID uuid, Rating rating);

    Biome getBiome();

    void setBiome(Biome biome);

    void sendMessage(String message);

    void disbandIsland();

    Location getCenter();

    Location getTeleportLocation();

    int getIslandSize();

    boolean isSpawn();

}
