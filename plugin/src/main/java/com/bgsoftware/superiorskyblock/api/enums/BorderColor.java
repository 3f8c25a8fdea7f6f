/*
 * Three border colours: GREEN, RED and BLUE.
 */
package com.bgsoftware.superiorskyblock.api.enums;

public enum BorderColor {

    GREEN, RED, BLUE

}
