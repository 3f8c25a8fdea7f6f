package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;

@SuppressWarnings("unused")
class BorderColorSwitchMap {

    // Maps each BorderColor ordinal to its switch case index (0 = no case)
    static final int[] borderColorSwitchMap;

    static {
        // Sized from the runtime enum so every ordinal indexes safely; constants without an entry
        // keep 0.
        borderColorSwitchMap = new int[BorderColor.values().length];

        // Each constant may be missing from the API version at runtime
        try {
            borderColorSwitchMap[BorderColor.GREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // A separate try block, so a missing GREEN still lets RED get mapped.
            borderColorSwitchMap[BorderColor.RED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
