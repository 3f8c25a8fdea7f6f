// Stand-in for the Bukkit API's org.bukkit.inventory.PlayerInventory: only the members this plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInOffHand();
    void setItemInOffHand(ItemStack item);
}
