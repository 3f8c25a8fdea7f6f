/*
 * Rotates a block for one server version by turning its BlockType and BlockFace ordinals into case
 * numbers from NMSBlocks_v1_8_R3$1 and passing both to NMSBlocks.setRotation.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public final class NMSBlocks_v1_8_R3 implements NMSBlocks {

    @Override
    public void setRotation(Block block, BlockType blockType, BlockFace blockFace) {
        NMSBlocks.setRotation(block, NMSBlocks_v1_8_R3$1.blockTypeSwitchMap[blockType.ordinal()],
                NMSBlocks_v1_8_R3$1.blockFaceSwitchMap[blockFace.ordinal()]);
    }

}
