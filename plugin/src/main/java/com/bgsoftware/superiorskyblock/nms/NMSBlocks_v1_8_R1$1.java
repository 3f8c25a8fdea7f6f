/*
 * Builds two int tables once, when the class is initialized, each indexed by enum ordinal: one for
 * BlockFace and one for the plugin's BlockType. The static initializer first fills the private
 * 16-slot lookup through initLookup, then copies lookup entries into table slots, so initLookup
 * must run before any table assignment. BlockFace takes all sixteen lookup entries in the listed
 * order, while BlockType reuses only the first six, so BANNER holds the same value as NORTH and
 * SPAWNER the same as NORTH_WEST. Slots for constants not listed, or skipped at runtime, keep the
 * zero that new int[] gives them.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.schematics.data.BlockType;

import org.bukkit.block.BlockFace;

/**
 * Maps enum ordinals to switch case numbers for the switches over BlockFace and BlockType.
 */
class NMSBlocks_v1_8_R1$1 {

    /**
     * Indexed by BlockType.ordinal(), assigned once in the static initializer and sized to the
     * runtime count of BlockType constants, so every ordinal is in range.
     */
    static final int[] blockTypeSwitchMap;
    /**
     * Sixteen values filled by initLookup, read only by the static initializer through indexes 0
     * to 15.
     */
    private static int[] lookup;
    /**
     * Sized from BlockFace.values() at runtime, so every ordinal of the running server's BlockFace
     * is in range, and ordinals not written below read as zero.
     */
    static final int[] blockFaceSwitchMap;

    static {
        // Must come first: the assignments below read lookup, and while it is still null each
        // would throw NullPointerException, which the NoSuchFieldError handlers do not catch, so
        // class initialization would fail.
        NMSBlocks_v1_8_R1$1.initLookup();
        blockFaceSwitchMap = new int[BlockFace.values().length];
        // A constant missing in the running server version is skipped.
        try {
            // A skipped slot keeps zero, and the following assignments still run because each
            // constant has its own try.
            blockFaceSwitchMap[BlockFace.NORTH.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[5];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[6];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[7];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST_NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[8];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[9];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.NORTH_NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[10];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_NORTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[11];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.EAST_SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[12];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_EAST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[13];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.SOUTH_SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[14];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockFaceSwitchMap[BlockFace.WEST_SOUTH_WEST.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[15];
        } catch (NoSuchFieldError e) {
        }
        // Filled from the same lookup as the face table, so the two tables hold overlapping
        // values; index 0 of lookup lands in both NORTH and BANNER.
        blockTypeSwitchMap = new int[BlockType.values().length];
        try {
            blockTypeSwitchMap[BlockType.BANNER.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[0];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.INVENTORY_HOLDER.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[1];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.FLOWER_POT.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[2];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.SKULL.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[3];
        } catch (NoSuchFieldError e) {
        }
        try {
            blockTypeSwitchMap[BlockType.SIGN.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[4];
        } catch (NoSuchFieldError e) {
        }
        try {
            // Last BlockType entry; ordinals of any other BlockType constants are never written
            // and stay zero.
            blockTypeSwitchMap[BlockType.SPAWNER.ordinal()] = NMSBlocks_v1_8_R1$1.lookup[5];
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * Allocates a fresh array and writes all sixteen slots from constant int expressions; the
     * static initializer is its only caller, so it runs once per class load.
     */
    private static void initLookup() {
        NMSBlocks_v1_8_R1$1.lookup = new int[16];
        NMSBlocks_v1_8_R1$1.lookup[0] = " ".length();
        NMSBlocks_v1_8_R1$1.lookup[1] = " ".length() << " ".length();
        NMSBlocks_v1_8_R1$1.lookup[2] = "   ".length();
        NMSBlocks_v1_8_R1$1.lookup[3] = " ".length() << (" ".length() << " ".length());
        NMSBlocks_v1_8_R1$1.lookup[4] = 78 + 47 - 56 + 84 ^ (0x42 ^ 0x65) << (" ".length() << " ".length());
        NMSBlocks_v1_8_R1$1.lookup[5] = "   ".length() << " ".length();
        NMSBlocks_v1_8_R1$1.lookup[6] = (0xa2 ^ 0xa7) << "   ".length() ^ (0x37 ^ 0x18);
        NMSBlocks_v1_8_R1$1.lookup[7] = " ".length() << "   ".length();
        NMSBlocks_v1_8_R1$1.lookup[8] = (0xee ^ 0xab) << " ".length() ^ 39 + 123 - 119 + 88;
        NMSBlocks_v1_8_R1$1.lookup[9] = (0xc2 ^ 0xaf ^ (0x91 ^ 0x9c) << "   ".length()) << " ".length();
        NMSBlocks_v1_8_R1$1.lookup[10] = 0xa0 ^ 0x91 ^ (0x80 ^ 0x9d) << " ".length();
        NMSBlocks_v1_8_R1$1.lookup[11] = "   ".length() << (" ".length() << " ".length());
        NMSBlocks_v1_8_R1$1.lookup[12] = 0x4d ^ 0x40;
        NMSBlocks_v1_8_R1$1.lookup[13] = (0xa6 ^ 0xa1) << " ".length();
        NMSBlocks_v1_8_R1$1.lookup[14] = 72 + 72 - 81 + 110 ^ (0xea ^ 0xbb) << " ".length();
        // Slot 15 is the last index of the length-16 array, which WEST_SOUTH_WEST reads as the
        // final face entry.
        NMSBlocks_v1_8_R1$1.lookup[15] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    }
}
