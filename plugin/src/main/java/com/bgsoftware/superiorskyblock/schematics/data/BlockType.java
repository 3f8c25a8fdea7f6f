/*
 * Block kinds given to NMSBlocks.setRotation, whose type maps are indexed by these ordinals.
 */
package com.bgsoftware.superiorskyblock.schematics.data;

public enum BlockType {

    BANNER, INVENTORY_HOLDER, FLOWER_POT, SKULL, SIGN, SPAWNER

}
