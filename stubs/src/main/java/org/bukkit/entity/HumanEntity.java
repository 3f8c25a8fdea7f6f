// Stand-in for the Bukkit API's org.bukkit.entity.HumanEntity: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface HumanEntity extends Entity, InventoryHolder {
    PlayerInventory getInventory();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
