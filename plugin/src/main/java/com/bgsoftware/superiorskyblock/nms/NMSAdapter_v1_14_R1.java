/*
 * Sets world borders on this server version through the shared NMSAdapter routine, with case
 * numbers from NMSAdapter_v1_14_R1$1 indexed by colour ordinal.
 */
package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;
import org.bukkit.Location;

public final class NMSAdapter_v1_14_R1 implements NMSAdapter {

    @Override
    public void setWorldBorder(Location center, int size, BorderColor color) {
        NMSAdapter.setWorldBorder(center, size, NMSAdapter_v1_14_R1$1.borderColorSwitchMap[color.ordinal()]);
    }

}
