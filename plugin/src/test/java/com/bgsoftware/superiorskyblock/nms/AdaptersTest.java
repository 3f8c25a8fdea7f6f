/*
 * Runs the version adapters on the test world. Each NMSAdapter, including an anonymous one that
 * only inherits the defaults, sets a world border whose colour decides its final size. Each
 * NMSBlocks, again with a default-only one, writes a rotation into a block's data. The same border
 * and block are reused by every adapter in the loops, so each assertion reads what that adapter
 * just wrote.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.PluginTestBase;
import com.bgsoftware.superiorskyblock.api.enums.BorderColor;
import com.bgsoftware.superiorskyblock.schematics.data.BlockType;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AdaptersTest extends PluginTestBase {

    @Test
    void eachAdapterReadsItsSwitchTable() {
        assertInstanceOf(NMSAdapter_v1_13_R2.class, plugin.getNMSAdapter());
        assertNull(NMSAdapter.forVersion("v1_12_R1"));
        World world = Bukkit.getWorld("world");
        WorldBorder border = world.getWorldBorder();
        Location center = new Location(world, 100, 0, -100);
        for (NMSAdapter adapter : List.of(NMSAdapter.forVersion("v1_9_R1"), NMSAdapter.forVersion("v1_13_R2"),
                NMSAdapter.forVersion("v1_14_R1"), new NMSAdapter() {})) {
            adapter.setWorldBorder(center, 50, BorderColor.GREEN);
            assertEquals(center, border.getCenter());
            // Green leaves the size at least 49.9 but below 50, and red above 50 up to 50.1, while
            // blue sets exactly 50. The adapter's toString names it in a failure message.
            assertTrue(border.getSize() >= 49.9 && border.getSize() < 50, adapter + " grows a green border");
            adapter.setWorldBorder(center, 50, BorderColor.RED);
            assertTrue(border.getSize() > 50 && border.getSize() <= 50.1, adapter + " shrinks a red border");
            adapter.setWorldBorder(center, 50, BorderColor.BLUE);
            assertEquals(50, border.getSize());
        }
        Block block = world.getBlockAt(5, 70, 5);
        for (NMSBlocks blocks : List.of(new NMSBlocks_v1_8_R1(), new NMSBlocks_v1_8_R2(), new NMSBlocks_v1_8_R3(),
                new NMSBlocks_v1_9_R1(), new NMSBlocks_v1_10_R1(), new NMSBlocks() {})) {
            block.setType(Material.SIGN);
            blocks.setRotation(block, BlockType.SIGN, BlockFace.EAST);
            // A sign turned EAST has data 12, and a banner turned WEST_SOUTH_WEST has data 3.
            assertEquals(12, block.getData(), blocks + " turns a sign");
            blocks.setRotation(block, BlockType.BANNER, BlockFace.WEST_SOUTH_WEST);
            assertEquals(3, block.getData());
            // A spawner rotation and a sign turned UP both leave the data at 3, so neither writes
            // to the block.
            blocks.setRotation(block, BlockType.SPAWNER, BlockFace.NORTH);
            blocks.setRotation(block, BlockType.SIGN, BlockFace.UP);
            assertEquals(3, block.getData());
        }
        block.setType(Material.AIR);
    }

}
