/*
 * Builds two ordinal-indexed int tables at class initialization, one for BlockFace and one for the
 * plugin's BlockType, both drawing values from a private 16-slot lookup. The static initializer
 * calls initLookup before anything else, then writes the face table from lookup entries 0 to 15 in
 * listed order and the type table from entries 0 to 5. Each write sits in its own try, so a
 * constant absent at runtime leaves its slot at zero without stopping the rest. Constants never
 * listed also stay zero, since int arrays start zero-filled.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;

import org.bukkit.block.BlockFace;

/**
 * Maps enum ordinals to switch case numbers for the switches over BlockFace and BlockType.
 */
class NMSBlocks_v1_8_R2$1 {

    /**
     * Holds the sixteen values written by initLookup; nothing outside the static initializer reads
     * it.
     */
    private static int[] lookup;
    /**
     * Assigned exactly once below; its length follows BlockFace.values() on the running server, so
     * indexing by any BlockFace ordinal stays in bounds.
     */
    static final int[] blockFaceSwitchMap;
    /**
     * Declared after the face table, but being final it is still assigned exactly once in the
     * static initializer, after the face table is built.
     */
    static final int[] blockTypeSwitchMap;

    static {
        // Runs before the first read of lookup; without it lookup is null and the first assignment
        // throws NullPointerException, which escapes the NoSuchFieldError handlers and aborts
        // class initialization.
        NMSBlocks_v1_8_R2$1.initLookup();
        // Zero-filled on creation, which is the value any unwritten or skipped ordinal keeps.
        blockFaceSwitchMap = new int[BlockFace.values().length];
        // A constant missing in the running server version is skipped.
        try {
            // NORTH takes lookup[0], the same entry BANNER takes below, so the two tables share
            // values.
            blockFaceSwitchMap[BlockFace.NORTH.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[5];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[6];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[7];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST_NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[8];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[9];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[10];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[11];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[12];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[13];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[14];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST_SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[15];
        } catch (NoSuchFieldError e) {
        }
        // Sized from BlockType.values() at runtime, so its length tracks the plugin's own enum.
        blockTypeSwitchMap = new int[BlockType.values().length];
        try {
            // Reuses lookup indexes 0 to 5 in order, matching the first six face entries.
            blockTypeSwitchMap[BlockType.BANNER.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.INVENTORY_HOLDER.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.FLOWER_POT.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.SKULL.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.SIGN.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            // Final write of the initializer; after it both tables are complete and are not
            // changed again here.
            blockTypeSwitchMap[BlockType.SPAWNER.ordinal()] = NMSBlocks_v1_8_R2$1.lookup[5];
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Creates a new 16-slot array and fills every index with a constant int expression, all
     * evaluated once during class initialization.
     */
    private static void initLookup() {
        NMSBlocks_v1_8_R2$1.lookup = new int[16];
        NMSBlocks_v1_8_R2$1.lookup[0] = " ".length();
        NMSBlocks_v1_8_R2$1.lookup[1] = " ".length() << " ".length();
        NMSBlocks_v1_8_R2$1.lookup[2] = "   ".length();
        NMSBlocks_v1_8_R2$1.lookup[3] = " ".length() << (" ".length() << " ".length());
        NMSBlocks_v1_8_R2$1.lookup[4] = 0x59 ^ 0x5c;
        NMSBlocks_v1_8_R2$1.lookup[5] = "   ".length() << " ".length();
        NMSBlocks_v1_8_R2$1.lookup[6] = 0x4d ^ 0x4a;
        NMSBlocks_v1_8_R2$1.lookup[7] = " ".length() << "   ".length();
        NMSBlocks_v1_8_R2$1.lookup[8] = 0x45 ^ 0x4c;
        NMSBlocks_v1_8_R2$1.lookup[9] = ((0xa5 ^ 0xba) << (" ".length() << " ".length()) ^ (0xd ^ 0x74)) << " ".length();
        NMSBlocks_v1_8_R2$1.lookup[10] = (0x21 ^ 0x76) << " ".length() ^ 6 + 108 - 66 + 117;
        NMSBlocks_v1_8_R2$1.lookup[11] = "   ".length() << (" ".length() << " ".length());
        NMSBlocks_v1_8_R2$1.lookup[12] = 0x2e ^ 0x23;
        NMSBlocks_v1_8_R2$1.lookup[13] = (0x26 ^ 0x21) << " ".length();
        NMSBlocks_v1_8_R2$1.lookup[14] = (0x73 ^ 0x74) << " ".length() ^ " ".length();
        // Index 15 fills the last slot, read by WEST_SOUTH_WEST as the highest face entry.
        NMSBlocks_v1_8_R2$1.lookup[15] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    }
}
