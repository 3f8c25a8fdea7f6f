// Stand-in for the Bukkit API's org.bukkit.inventory.InventoryView (top and bottom inventory seen by a player).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();

    public void setItem(int slot, ItemStack item) {
        if (slot != OUTSIDE)
            (slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory()).setItem(convertSlot(slot), item);
    }

    public ItemStack getItem(int slot) {
        return slot == OUTSIDE ? null : (slot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory()).getItem(convertSlot(slot));
    }

    // Raw slots past the top inventory are the player's: its 27 main slots (9-35), then the hotbar (0-8).
    public final int convertSlot(int rawSlot) {
        int slot = rawSlot - getTopInventory().getSize();
        return slot < 0 ? rawSlot : slot >= 27 ? slot - 27 : slot + 9;
    }

    public String getTitle() { return getTopInventory().getTitle(); }
}
