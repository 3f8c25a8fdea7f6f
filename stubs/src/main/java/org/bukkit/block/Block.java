// Stand-in for the Bukkit API's org.bukkit.block.Block: only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
    Material getType();
    byte getData();
    void setType(Material type);
    BlockState getState();
}
