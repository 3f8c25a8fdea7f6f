package com.bgsoftware.superiorskyblock.nms;

import com.bgsoftware.superiorskyblock.api.enums.BorderColor;
import org.bukkit.Location;
import org.bukkit.WorldBorder;

public final class NMSAdapter_v1_13_R2 implements NMSAdapter {

    @Override
    public void setWorldBorder(Location center, int size, BorderColor color) {
        int c = NMSAdapter_v1_13_R2$1.$SwitchMap$com$bgsoftware$superiorskyblock$api$enums$BorderColor[color.ordinal()];
        WorldBorder worldBorder = center.getWorld().getWorldBorder();
        worldBorder.setCenter(center);
        if (c == 1) {
            worldBorder.setSize(size - 0.1);
            worldBorder.setSize(size, Integer.MAX_VALUE);
        } else if (c == 2) {
            worldBorder.setSize(size + 0.1);
            worldBorder.setSize(size, Integer.MAX_VALUE);
        } else {
            worldBorder.setSize(size);
        }
    }

}
