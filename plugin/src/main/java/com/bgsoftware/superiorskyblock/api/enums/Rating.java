/*
 * Star ratings, valued 1 to 5 by getValue.
 */
package com.bgsoftware.superiorskyblock.api.enums;

public enum Rating {

    ONE_STAR, TWO_STARS, THREE_STARS, FOUR_STARS, FIVE_STARS;

    public int getValue() {
        return ordinal() + 1;
    }

}
