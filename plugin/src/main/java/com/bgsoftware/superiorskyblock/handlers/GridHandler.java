/*
 * Keeps the in-memory list of player islands and the spawn island, and maps them to and from
 * data.yml. The constructor builds the spawn island and then reads every saved island.
 * saveIslands, called from the plugin's onDisable, rewrites the whole file from the list. Lookups
 * scan the list, and createIsland and deleteIsland change it in place, so changes exist only in
 * memory until the next save.
 */
package com.bgsoftware.superiorskyblock.handlers;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.enums.Rating;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.island.SIsland;
import com.bgsoftware.superiorskyblock.island.SpawnIsland;
import com.bgsoftware.superiorskyblock.wrappers.SBlockPosition;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

/**
 * The islands, kept in data.yml of the data folder: loaded at start and saved at stop.
 */
public final class GridHandler {

    private final SuperiorSkyblockPlugin plugin;
    private final File file;
    private final List<SIsland> islands = new ArrayList<>();
    private SpawnIsland spawnIsland;

    public GridHandler(SuperiorSkyblockPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "data.yml");
        try {
            // A failure here is logged and leaves spawnIsland null, so getSpawnIsland can return
            // null while loading still goes on.
            spawnIsland = new SpawnIsland(plugin);
        } catch (Exception ex) {
            plugin.getLogger().log(Level.WARNING, "Could not create the spawn island", ex);
        }
        loadIslands();
    }

    public SpawnIsland getSpawnIsland() {
        return spawnIsland;
    }

    public List<Island> getIslands() {
        // Returns a copy, so callers cannot add or remove islands; the islands in it are the live
        // objects.
        return new ArrayList<>(islands);
    }

    public Island getIsland(SuperiorPlayer superiorPlayer) {
        // Linear scan that returns the first island whose members include the player's UUID, or
        // null when the player is in none. Owners count, because SIsland stores its owner as a
        // member.
        for (SIsland island : islands) {
            if (island.isMember(superiorPlayer))
                return island;
        }
        return null;
    }

    public SIsland createIsland(SuperiorPlayer owner, Location center) {
        // Islands made here save "normal" as their schematic name.
        SIsland island = new SIsland(owner, SBlockPosition.of(center), "normal");
        islands.add(island);
        return island;
    }

    public void deleteIsland(Island island) {
        // Removal uses equals, which SIsland does not override, so only the same instance is
        // removed.
        islands.remove(island);
    }

    private void loadIslands() {
        // A missing file or a missing islands section leaves the list empty.
        ConfigurationSection section = YamlConfiguration.loadConfiguration(file).getConfigurationSection("islands");
        if (section == null)
            return;

        // Each key is an owner UUID, holding the world, x, y, z, schematic, members, banned,
        // ratings, locked and biome entries that saveIslands writes. A key that is not a UUID, or
        // a role, rating or biome name outside its enum, throws IllegalArgumentException out of
        // the constructor.
        for (String owner : section.getKeys(false)) {
            ConfigurationSection data = section.getConfigurationSection(owner);
            SIsland island = new SIsland(SSuperiorPlayer.of(UUID.fromString(owner)), SBlockPosition.of(data.getString("world"),
                    data.getInt("x"), data.getInt("y"), data.getInt("z")), data.getString("schematic"));
            ConfigurationSection members = data.getConfigurationSection("members");
            if (members != null) {
                // The constructor already added the owner as LEADER. The saved members section
                // also lists the owner, so this restores the saved role and the member order.
                for (String member : members.getKeys(false))
                    island.addMember(SSuperiorPlayer.of(UUID.fromString(member)), PlayerRole.valueOf(members.getString(member)));
            }
            for (String banned : data.getStringList("banned"))
                island.getBanned().add(UUID.fromString(banned));
            ConfigurationSection ratings = data.getConfigurationSection("ratings");
            if (ratings != null) {
                for (String player : ratings.getKeys(false))
                    island.setRating(UUID.fromString(player), Rating.valueOf(ratings.getString(player)));
            }
            island.setLocked(data.getBoolean("locked"));
            island.setBiome(Biome.valueOf(data.getString("biome")));
            islands.add(island);
        }
    }

    public void saveIslands() {
        // A fresh configuration, so islands deleted since loading are not carried over when the
        // file is overwritten.
        YamlConfiguration cfg = new YamlConfiguration();
        for (SIsland island : islands) {
            // Each island is stored under its owner's UUID, as in islands.<uuid>.x.
            String path = "islands." + island.getOwner().getUniqueId() + ".";
            SBlockPosition center = island.getCenterPosition();
            // Setting null removes the key, so a centre without a world saves no world entry.
            cfg.set(path + "world", center.getWorld() == null ? null : center.getWorld().getName());
            cfg.set(path + "x", center.getX());
            cfg.set(path + "y", center.getY());
            cfg.set(path + "z", center.getZ());
            cfg.set(path + "schematic", island.getSchematicName());
            for (UUID member : island.getAllMembers())
                cfg.set(path + "members." + member, island.getRole(member).name());
            List<String> banned = new ArrayList<>();
            island.getBanned().forEach(uuid -> banned.add(uuid.toString()));
            cfg.set(path + "banned", banned);
            island.getRatings().forEach((uuid, rating) -> cfg.set(path + "ratings." + uuid, rating.name()));
            cfg.set(path + "locked", island.isLocked());
            cfg.set(path + "biome", island.getBiome().name());
        }
        try {
            cfg.save(file);
        } catch (IOException ex) {
            // A failed save is logged as severe, and the in-memory data is left as it is.
            plugin.getLogger().log(Level.SEVERE, "Could not save " + file, ex);
        }
    }

}
