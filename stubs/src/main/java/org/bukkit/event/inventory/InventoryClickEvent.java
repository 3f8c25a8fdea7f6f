// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryClickEvent (with what it inherits): only the members this plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final InventoryView transaction;
    private final SlotType slotType;
    private final int rawSlot;
    private boolean cancelled;

    /**
     * The click and action arguments are ignored here, while Bukkit's event stores both.
     */
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        this.transaction = view;
        this.slotType = type;
        this.rawSlot = slot;
    }

    public Inventory getInventory() { return transaction.getTopInventory(); }
    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? null : transaction.getItem(rawSlot); }
    public int getRawSlot() { return rawSlot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean toCancel) { this.cancelled = toCancel; }
    public HandlerList getHandlers() { return handlers; }
}
