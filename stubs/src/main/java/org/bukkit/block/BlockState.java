// Stand-in for the Bukkit API's org.bukkit.block.BlockState (a snapshot of a block): only the members this plug-in calls.
package org.bukkit.block;

public interface BlockState {
    void setRawData(byte data);
    boolean update();
}
