// Stand-in for the Bukkit API's org.bukkit.World: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.block.*;

public interface World {
    String getName();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    WorldBorder getWorldBorder();
}
