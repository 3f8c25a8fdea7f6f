/*
 * Builds two lookup tables, one for BlockFace and one for BlockType, that turn an enum constant's
 * ordinal into a small case number. Both are filled once, in the static initializer, when the
 * class first loads. Code in the same package can read table[value.ordinal()] and switch on the
 * result. Any constant not assigned here reads as 0, because new int arrays start zeroed.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;

import org.bukkit.block.BlockFace;

// Enum switch lookup tables, indexed by ordinal; a missing enum constant is skipped.
class NMSBlockSwitchMaps {

    /**
     * Holds 1 to 16 for the faces assigned below; for example, EAST gives 2.
     */
    static final int[] blockFaceSwitchMap;
    /**
     * Holds 1 to 6 for the block types assigned below.
     */
    static final int[] blockTypeSwitchMap;

    static {
        // The length comes from the enum loaded at run time, so every ordinal that exists is a
        // valid index.
        blockFaceSwitchMap = new int[BlockFace.values().length];
        // Each assignment has its own try, so one missing constant does not stop the ones after it
        // from being set.
        try {
            blockFaceSwitchMap[BlockFace.NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_EAST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_WEST.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_EAST.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_WEST.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // The sixteen-point compass faces get 9 to 16, after the eight main and diagonal faces.
        try {
            blockFaceSwitchMap[BlockFace.WEST_NORTH_WEST.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_WEST.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_EAST.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_NORTH_EAST.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_SOUTH_EAST.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_EAST.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_WEST.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST_SOUTH_WEST.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        // Only six BlockType constants get a number, so any other type reads 0 here.
        blockTypeSwitchMap = new int[BlockType.values().length];
        try {
            blockTypeSwitchMap[BlockType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockTypeSwitchMap[BlockType.INVENTORY_HOLDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockTypeSwitchMap[BlockType.FLOWER_POT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockTypeSwitchMap[BlockType.SKULL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            blockTypeSwitchMap[BlockType.SIGN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // SPAWNER gets 6, the highest case number in this table.
            blockTypeSwitchMap[BlockType.SPAWNER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
