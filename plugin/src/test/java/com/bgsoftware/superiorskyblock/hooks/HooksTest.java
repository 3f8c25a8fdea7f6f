/*
 * Checks the plug-in's hooks on the server and plug-in that PluginTestBase supplies. The default
 * provider reads a spawner placed beside a new player. A ProvidersHandler built while a plug-in
 * named Spawners is registered still holds BlocksProvider_Default as its spawner provider.
 * PlaceholderAPI answers the expansion's placeholders from the asking player's island.
 */
package com.bgsoftware.superiorskyblock.hooks;

import com.bgsoftware.superiorskyblock.PluginTestBase;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.handlers.ProvidersHandler;
import com.bgsoftware.superiorskyblock.utils.Pair;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class HooksTest extends PluginTestBase {

    @Test
    void defaultProviderReadsBlocksAndSpawners() {
        Location location = newPlayer("Miner").getLocation().add(3, 0, 0);
        Block block = location.getBlock();
        block.setType(Material.SPAWNER);
        CreatureSpawner spawner = (CreatureSpawner) block.getState();
        spawner.setSpawnedType(EntityType.ZOMBIE);
        // The state from getState is a snapshot, so update is what writes the spawned type back to
        // the block for getSpawner to read.
        spawner.update();
        Pair<Integer, Material> blockPair = plugin.getProviders().getBlock(location);
        Pair<Integer, EntityType> spawnerPair = plugin.getProviders().getSpawner(location);
        assertEquals(1, blockPair.getKey());
        assertEquals(Material.SPAWNER, blockPair.getValue());
        assertEquals(1, spawnerPair.getKey());
        assertEquals(EntityType.ZOMBIE, spawnerPair.getValue());
        // Setting air afterwards takes the spawner out of the world again.
        block.setType(Material.AIR);
    }

    @Test
    void enabledSpawnerPluginIsNotAskedForByItsHiddenName() throws ReflectiveOperationException {
        // The plug-in names asked for are hidden ("" or null), names no plug-in can carry: the default provider stays.
        server.registerPlugin("Spawners");
        ProvidersHandler providers = new ProvidersHandler(plugin);
        // Reads the field by reflection to learn which class the handler chose.
        Field field = ProvidersHandler.class.getDeclaredField("spawnersProvider");
        field.setAccessible(true);
        assertEquals(BlocksProvider_Default.class, field.get(providers).getClass());
    }

    @Test
    void placeholdersAnswerFromTheIsland() {
        ConsolePlayer owner = newPlayer("Holder");
        Island island = newIsland(owner);
        ConsolePlayer member = newMember(island, "Helper", PlayerRole.MODERATOR);
        // Expected: members is 2 (owner plus moderator) and locked reads true after this call.
        // %_level% is left as written because the stub PlaceholderAPI keeps any placeholder whose
        // expansion returns null.
        island.setLocked(true);
        // The expansion is registered under its hidden identifier, which is empty.
        assertEquals("MODERATOR of " + owner.getName() + ", 2 members, locked true, %_level%",
                PlaceholderAPI.setPlaceholders(member, "%_role% of %_owner%, %_members% members, locked %_locked%, %_level%"));
        // A player with no island is answered GUEST for role, and its owner placeholder comes back
        // null, so that text is kept as written.
        assertEquals("GUEST %_owner%", PlaceholderAPI.setPlaceholders(newPlayer("Loner"), "%_role% %_owner%"));
    }

}
