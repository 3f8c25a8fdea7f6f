/*
 * Represents a player by UUID. Name, online player and location are read from Bukkit on each call,
 * and island, role and permission come from the plugin's grid on each call. The disband count is
 * the only state kept here. Equality and hashing use the UUID alone. The static of methods resolve
 * a sender, UUID or name through the plugin's players handler.
 */
package com.bgsoftware.superiorskyblock.wrappers;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import java.util.UUID;

public final class SSuperiorPlayer implements SuperiorPlayer {

    private final UUID uuid;
    private int disbands;

    public SSuperiorPlayer(UUID uuid) {
        this.uuid = uuid;
        // Each new instance starts with the disbands count from the plugin settings.
        this.disbands = SuperiorSkyblockPlugin.getPlugin().getSettings().disbandsCount;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        return Bukkit.getOfflinePlayer(uuid).getName();
    }

    @Override
    public Player asPlayer() {
        return Bukkit.getPlayer(uuid);
    }

    @Override
    public boolean isOnline() {
        // Online means Bukkit currently returns a Player for this UUID.
        return asPlayer() != null;
    }

    @Override
    public Location getLocation() {
        // Precondition: the player must be online, because asPlayer returns null otherwise and
        // this call then throws NullPointerException.
        return asPlayer().getLocation();
    }

    @Override
    public Island getIsland() {
        return SuperiorSkyblockPlugin.getPlugin().getGrid().getIsland(this);
    }

    @Override
    public PlayerRole getIslandRole() {
        Island island = getIsland();
        // A player without an island counts as GUEST; otherwise the island reports the role stored
        // for this UUID.
        return island == null ? PlayerRole.GUEST : island.getRole(uuid);
    }

    @Override
    public boolean hasPermission(IslandPermission islandPermission) {
        Island island = getIsland();
        // Without an island the answer is false; with one, the island decides by comparing this
        // player's role with the role the permission needs.
        return island != null && island.hasPermission(this, islandPermission);
    }

    @Override
    public int getDisbands() {
        return disbands;
    }

    @Override
    public void setDisbands(int disbands) {
        this.disbands = disbands;
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances with the same UUID are equal, which keeps them usable as set and map keys
        // together with hashCode below.
        return obj instanceof SSuperiorPlayer && uuid.equals(((SSuperiorPlayer) obj).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    public static SSuperiorPlayer of(CommandSender sender) {
        // Only a Player sender resolves; the console or any other sender gives null.
        return sender instanceof Player ? of(((Player) sender).getUniqueId()) : null;
    }

    public static SSuperiorPlayer of(UUID uuid) {
        return SuperiorSkyblockPlugin.getPlugin().getPlayers().getSuperiorPlayer(uuid);
    }

    /**
     * An exact online name match comes first. Otherwise every offline player is scanned and the
     * first case-insensitive name match is returned. The result is null if nobody matches.
     */
    public static SSuperiorPlayer of(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player != null)
            return of(player.getUniqueId());
        for (OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()) {
            if (name.equalsIgnoreCase(offlinePlayer.getName()))
                return of(offlinePlayer.getUniqueId());
        }
        return null;
    }

}
