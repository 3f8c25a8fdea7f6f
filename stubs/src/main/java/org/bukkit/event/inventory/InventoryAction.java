// Stand-in for the Bukkit API's org.bukkit.event.inventory.InventoryAction (a few of the real constants).
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, PICKUP_HALF, PLACE_ALL, MOVE_TO_OTHER_INVENTORY, UNKNOWN
}
