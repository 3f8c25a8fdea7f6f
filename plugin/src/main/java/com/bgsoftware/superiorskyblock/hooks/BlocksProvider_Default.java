/*
 * Pairs every block and every spawner with the integer 1 and reads the type from the block itself.
 */
package com.bgsoftware.superiorskyblock.hooks;

import com.bgsoftware.superiorskyblock.utils.Pair;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class BlocksProvider_Default implements BlocksProvider {

    @Override
    public Pair<Integer, Material> getBlock(Location location) {
        return new Pair<>(1, location.getBlock().getType());
    }

    @Override
    public Pair<Integer, EntityType> getSpawner(Location location) {
        // The block at the location must be a spawner; any other block state makes the cast throw
        // ClassCastException.
        return new Pair<>(1, ((CreatureSpawner) location.getBlock().getState()).getSpawnedType());
    }

}
