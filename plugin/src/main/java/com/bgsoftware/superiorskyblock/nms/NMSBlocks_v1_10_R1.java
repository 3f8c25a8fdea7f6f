package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

public final class NMSBlocks_v1_10_R1 implements NMSBlocks {

    @Override
    public void setRotation(Block block, BlockType blockType, BlockFace blockFace) {
        int type = NMSBlocks_v1_10_R1$1.$SwitchMap$com$bgsoftware$superiorskyblock$schematics$data$BlockType[blockType.ordinal()];
        int face = NMSBlocks_v1_10_R1$1.$SwitchMap$org$bukkit$block$BlockFace[blockFace.ordinal()];
        if ((type == 1 || type == 5) && face != 0) {
            BlockState blockState = block.getState();
            blockState.setRawData(ROTATIONS[face - 1]);
            blockState.update();
        }
    }

}
