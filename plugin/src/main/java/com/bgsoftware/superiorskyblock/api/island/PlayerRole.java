/*
 * Island roles in rank order, GUEST lowest; comparisons use the ordinal, so the order of the
 * constants is the rank.
 */
package com.bgsoftware.superiorskyblock.api.island;

public enum PlayerRole {

    GUEST, MEMBER, MODERATOR, ADMIN, LEADER;

    public PlayerRole getNextRole() {
        // LEADER is the last role, so it has no next role and gives null.
        return isLastRole() ? null : values()[ordinal() + 1];
    }

    public boolean isLastRole() {
        return ordinal() == values().length - 1;
    }

    public boolean isLessThan(PlayerRole other) {
        return ordinal() < other.ordinal();
    }

}
