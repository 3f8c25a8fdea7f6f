package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

public interface NMSBlocks {

    // The data of a standing banner or sign facing each way, in the order of the BlockFace tables' cases (NORTH is 1).
    byte[] ROTATIONS = {8, 12, 0, 4, 10, 6, 14, 2, 5, 7, 9, 11, 13, 15, 1, 3};

    // Turns a pasted banner or sign to face the given way; other block types have no rotation.
    default void setRotation(Block block, BlockType blockType, BlockFace blockFace) {
        setRotation(block, NMSBlockSwitchMaps.blockTypeSwitchMap[blockType.ordinal()], NMSBlockSwitchMaps.blockFaceSwitchMap[blockFace.ordinal()]);
    }

    // type and face are the case numbers the adapter's tables give the block type and the face.
    static void setRotation(Block block, int type, int face) {
        if ((type == 1 || type == 5) && face != 0) {
            BlockState blockState = block.getState();
            blockState.setRawData(ROTATIONS[face - 1]);
            blockState.update();
        }
    }

}
