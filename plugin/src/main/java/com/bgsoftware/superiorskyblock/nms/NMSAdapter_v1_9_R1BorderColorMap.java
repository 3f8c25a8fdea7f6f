/*
 * Builds a table, once at class load, that turns a BorderColor ordinal into a small case number
 * for switching.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;

class NMSAdapter_v1_9_R1BorderColorMap {

    // Maps each BorderColor ordinal to its switch case index (0 when unmapped).
    static final int[] borderColorSwitchMap;

    static {
        borderColorSwitchMap = new int[BorderColor.values().length];
        // Catching NoSuchFieldError lets initialization finish if this constant is missing at
        // runtime, leaving its slot at 0.
        try {
            borderColorSwitchMap[BorderColor.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            borderColorSwitchMap[BorderColor.RED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
