/*
 * Builds two static lookup arrays, indexed by the ordinal of a BlockFace or a BlockType, that turn
 * each listed constant into a fixed case number starting at 1. The arrays are filled once when the
 * class is loaded and are only read after that. Any constant not given a number keeps the default
 * 0. Each assignment sits in its own try block, so a constant missing from the enum at runtime
 * drops only that one entry.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;

import org.bukkit.block.BlockFace;

// Switch tables for enum switches in NMSBlocks_v1_10_R1; constants missing at runtime are skipped.
class NMSBlocks_v1_10_R1$1 {
    /**
     * Indexed by BlockType.ordinal(). The six listed types hold 1 to 6, and every other type holds
     * 0.
     */
    static final int[] blockTypeSwitchMap;
    /**
     * Indexed by BlockFace.ordinal(). The sixteen listed faces hold 1 to 16, and any unlisted face
     * holds 0.
     */
    static final int[] blockFaceSwitchMap;

    static {
        // The array is sized from values().length at runtime, so it matches the enum as actually
        // loaded and every ordinal falls inside its bounds.
        blockFaceSwitchMap = new int[BlockFace.values().length];
        try {
            // For example, NORTH maps to 1, so blockFaceSwitchMap[BlockFace.NORTH.ordinal()] gives
            // 1 whatever ordinal NORTH has.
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

        // The type table uses the same scheme as the face table and does not depend on it, so the
        // two could be filled in either order.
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
            blockTypeSwitchMap[BlockType.SPAWNER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
