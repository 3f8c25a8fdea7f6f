/*
 * Actions gated by a configured minimum role on an island.
 */
package com.bgsoftware.superiorskyblock.api.island;

public enum IslandPermission {

    BAN_MEMBER, SET_BIOME, CLOSE_ISLAND

}
