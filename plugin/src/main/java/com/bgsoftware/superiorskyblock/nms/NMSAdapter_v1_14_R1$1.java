package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;

class NMSAdapter_v1_14_R1$1 {
    // Maps each BorderColor ordinal to its case index in the adapter's switch statement
    static final int[] borderColorSwitchMap;

    static {
        // Sized from the enum at runtime so any ordinal indexes safely; colors not set here stay 0
        // and match no case.
        borderColorSwitchMap = new int[BorderColor.values().length];
        // A constant missing at runtime is skipped, so the class still loads.
        try {
            borderColorSwitchMap[BorderColor.GREEN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            borderColorSwitchMap[BorderColor.RED.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {
        }
    }
}
