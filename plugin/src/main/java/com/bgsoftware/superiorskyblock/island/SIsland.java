/*
 * An island kept in memory: owner UUID, centre block, schematic name, members with roles, banned
 * UUIDs, ratings, lock flag and biome. The constructor makes the owner a LEADER member. Permission
 * checks compare a member's role with the role required in the plugin's settings. GridHandler
 * fills and saves these fields, and disbanding only removes the island from the grid's list.
 */
package com.bgsoftware.superiorskyblock.island;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.enums.Rating;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.wrappers.SBlockPosition;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SIsland implements Island {

    private final UUID owner;
    private final SBlockPosition center;
    private final String schemName;
    /**
     * Insertion-ordered, so getAllMembers lists the owner first and then the members in the order
     * they were added.
     */
    private final Map<UUID, PlayerRole> members = new LinkedHashMap<>();
    private final Set<UUID> banned = new HashSet<>();
    private final Map<UUID, Rating> ratings = new LinkedHashMap<>();
    private boolean locked = false;
    private Biome biome = Biome.PLAINS;

    public SIsland(SuperiorPlayer owner, SBlockPosition center, String schemName) {
        // A null owner leaves the island with no owner UUID and no members.
        this.owner = owner == null ? null : owner.getUniqueId();
        this.center = center;
        this.schemName = schemName;
        if (owner != null)
            members.put(this.owner, PlayerRole.LEADER);
    }

    @Override
    public SuperiorPlayer getOwner() {
        return SSuperiorPlayer.of(owner);
    }

    public SBlockPosition getCenterPosition() {
        return center;
    }

    public String getSchematicName() {
        return schemName;
    }

    /**
     * The live set, not a copy; GridHandler adds loaded bans to it directly.
     */
    public Set<UUID> getBanned() {
        return banned;
    }

    @Override
    public List<UUID> getAllMembers() {
        // A copy of the keys, so callers may change the list without touching membership.
        return new ArrayList<>(members.keySet());
    }

    @Override
    public boolean isMember(SuperiorPlayer superiorPlayer) {
        return members.containsKey(superiorPlayer.getUniqueId());
    }

    @Override
    public void addMember(SuperiorPlayer superiorPlayer, PlayerRole playerRole) {
        // Also changes the role of a player who is already a member; no ban check is made here.
        members.put(superiorPlayer.getUniqueId(), playerRole);
    }

    @Override
    public void kickMember(SuperiorPlayer superiorPlayer) {
        // Removing the owner drops the LEADER entry too; bans are left untouched.
        members.remove(superiorPlayer.getUniqueId());
    }

    @Override
    public void banMember(SuperiorPlayer superiorPlayer) {
        // Kicks first, so a banned player is never left as a member.
        kickMember(superiorPlayer);
        banned.add(superiorPlayer.getUniqueId());
    }

    @Override
    public boolean isBanned(SuperiorPlayer superiorPlayer) {
        return banned.contains(superiorPlayer.getUniqueId());
    }

    @Override
    public PlayerRole getRole(UUID uuid) {
        // Anyone not in the map, banned or not, counts as GUEST.
        return members.getOrDefault(uuid, PlayerRole.GUEST);
    }

    @Override
    public void setRole(SuperiorPlayer superiorPlayer, PlayerRole playerRole) {
        // Non-members are ignored, so setRole cannot add members.
        if (isMember(superiorPlayer))
            members.put(superiorPlayer.getUniqueId(), playerRole);
    }

    @Override
    public PlayerRole getRequiredRole(IslandPermission islandPermission) {
        return SuperiorSkyblockPlugin.getPlugin().getSettings().requiredRoles.get(islandPermission);
    }

    @Override
    public boolean hasPermission(SuperiorPlayer superiorPlayer, IslandPermission islandPermission) {
        // Allowed when the player is a member and their role's ordinal is not below the required
        // role's. With MODERATOR required, ADMIN (ordinal 3) passes and MEMBER (ordinal 1) fails.
        return isMember(superiorPlayer) && !getRole(superiorPlayer.getUniqueId()).isLessThan(getRequiredRole(islandPermission));
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public Map<UUID, Rating> getRatings() {
        // The live map, so writes through it change the island's ratings.
        return ratings;
    }

    @Override
    public double getTotalRating() {
        // Mean of the star values, or 0 with no ratings: FIVE_STARS and THREE_STARS give (5 + 3) /
        // 2 = 4.0.
        return ratings.values().stream().mapToInt(Rating::getValue).average().orElse(0);
    }

    @Override
    public void setRating(UUID uuid, Rating rating) {
        // One rating per UUID; rating again replaces the earlier one.
        ratings.put(uuid, rating);
    }

    @Override
    public Biome getBiome() {
        return biome;
    }

    @Override
    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    @Override
    public void sendMessage(String message) {
        for (UUID uuid : members.keySet()) {
            // Bukkit.getPlayer returns null for offline players, so only online members receive
            // the message.
            Player player = Bukkit.getPlayer(uuid);
            if (player != null)
                player.sendMessage(message);
        }
    }

    public void sendMessage(Locale message, List<UUID> ignoredMembers, Object... args) {
        for (UUID uuid : members.keySet()) {
            Player player = Bukkit.getPlayer(uuid);
            // Ignored members are matched by UUID, and Locale.send then skips an empty message.
            if (player != null && !ignoredMembers.contains(uuid))
                message.send(player, args);
        }
    }

    @Override
    public void disbandIsland() {
        // Members, bans and ratings stay on this object. Only the grid's list changes, so the
        // island drops out of lookups and out of the next save.
        SuperiorSkyblockPlugin.getPlugin().getGrid().deleteIsland(this);
    }

    @Override
    public Location getCenter() {
        // Moves to the middle of the centre block: block (10, 64, -3) gives (10.5, 64, -2.5).
        return center.parse().add(0.5, 0, 0.5);
    }

    @Override
    public Location getTeleportLocation() {
        return getCenter();
    }

    @Override
    public int getIslandSize() {
        // The configured maximum, the same for every island.
        return SuperiorSkyblockPlugin.getPlugin().getSettings().maxIslandSize;
    }

    @Override
    public boolean isSpawn() {
        return false;
    }

}
