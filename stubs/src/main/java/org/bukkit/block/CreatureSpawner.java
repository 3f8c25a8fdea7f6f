// Stand-in for the Bukkit API's org.bukkit.block.CreatureSpawner: only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
    void setSpawnedType(EntityType creatureType);
}
