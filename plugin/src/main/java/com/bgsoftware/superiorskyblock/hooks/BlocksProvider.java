/*
 * Reports what is at a location: an integer paired with the block's material, or with a spawner's
 * entity type.
 */
package com.bgsoftware.superiorskyblock.hooks;

import com.bgsoftware.superiorskyblock.utils.Pair;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public interface BlocksProvider {

    Pair<Integer, Material> getBlock(Location location);

    Pair<Integer, EntityType> getSpawner(Location location);

}
