/*
 * Fills two shared lookup tables in a static initializer, the first time the class is initialized.
 * The tables turn a BlockFace or BlockType ordinal into a fixed case code: 1 to 16 for faces and 1
 * to 6 for types. A reader indexes a table by ordinal() and branches on the number, for example
 * SOUTH gives 3 and SIGN gives 5. Any constant without an entry, or missing at runtime, reads as
 * 0.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;

import org.bukkit.block.BlockFace;

/**
 * Maps enum ordinals to the case indexes used by switch statements in NMSBlocks_v1_9_R1.
 */
class NMSBlocks_v1_9_R1$1 {
    /**
     * Holds a code for each BlockType ordinal. BANNER through SPAWNER map to 1 to 6, and every
     * other slot stays 0.
     */
    static final int[] blockTypeSwitchMap;
    /**
     * Holds a code for each BlockFace ordinal. The sixteen listed faces map to 1 to 16, and the
     * rest read 0.
     */
    static final int[] blockFaceSwitchMap;

    static {
        // Length comes from the runtime enum, so any ordinal is in range. Slots that receive no
        // store keep Java's default 0.
        blockFaceSwitchMap = new int[BlockFace.values().length];
        // A try around each single store lets a NoSuchFieldError, raised when this constant is
        // absent from the runtime enum, skip just this entry instead of aborting the whole
        // initializer.
        try {
            // Uses the ordinal taken at runtime, so the mapping stays correct even when the enum
            // declares its constants in another order.
            blockFaceSwitchMap[BlockFace.NORTH.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.EAST.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.SOUTH.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.WEST.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.NORTH_EAST.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.NORTH_WEST.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_EAST.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_WEST.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // The codes from 9 to 16 are labels that readers match on. Renumbering any of them changes
        // which branch that face reaches.
        try {
            blockFaceSwitchMap[BlockFace.WEST_NORTH_WEST.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_WEST.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_EAST.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.EAST_NORTH_EAST.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.EAST_SOUTH_EAST.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_EAST.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_WEST.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockFaceSwitchMap[BlockFace.WEST_SOUTH_WEST.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}

        // Independent of the face table, so building it first or second makes no difference.
        blockTypeSwitchMap = new int[BlockType.values().length];
        try {
            blockTypeSwitchMap[BlockType.BANNER.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockTypeSwitchMap[BlockType.INVENTORY_HOLDER.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockTypeSwitchMap[BlockType.FLOWER_POT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockTypeSwitchMap[BlockType.SKULL.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            blockTypeSwitchMap[BlockType.SIGN.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // SPAWNER gets code 6. A type missing from this list reads 0, and a reader falls
            // through to its default branch.
            blockTypeSwitchMap[BlockType.SPAWNER.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
