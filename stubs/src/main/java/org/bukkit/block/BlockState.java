// Stand-in for the Bukkit API's org.bukkit.block.BlockState (a snapshot of a block): only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.*;

public interface BlockState {
    Block getBlock();
    Material getType();
    Location getLocation();
    void setRawData(byte data);
    boolean update();
}
