/*
 * Reads config.yml once, writing the bundled default first if the file is absent, into public
 * final fields. A later change to the file takes effect only through a new instance.
 */
package com.bgsoftware.superiorskyblock.handlers;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import org.bukkit.configuration.file.FileConfiguration;

import java.util.EnumMap;
import java.util.Map;

public final class SettingsHandler {

    public final String spawnLocation;
    public final boolean spawnProtection;
    public final int maxIslandSize;
    public final String spawnersProvider;
    public final int disbandsCount;
    public final Map<IslandPermission, PlayerRole> requiredRoles = new EnumMap<>(IslandPermission.class);

    public SettingsHandler(SuperiorSkyblockPlugin plugin) {
        plugin.saveDefaultConfig();
        FileConfiguration cfg = plugin.getConfig();
        spawnLocation = cfg.getString("spawn.location");
        spawnProtection = cfg.getBoolean("spawn.protection");
        maxIslandSize = cfg.getInt("max-island-size");
        spawnersProvider = cfg.getString("spawners-provider");
        disbandsCount = cfg.getInt("disbands-count");
        // Each IslandPermission needs a role name under island-permissions, such as
        // island-permissions.BAN_MEMBER: MODERATOR. A missing or unknown name throws and stops the
        // constructor.
        for (IslandPermission islandPermission : IslandPermission.values())
            requiredRoles.put(islandPermission, PlayerRole.valueOf(cfg.getString("island-permissions." + islandPermission.name())));
    }

}
