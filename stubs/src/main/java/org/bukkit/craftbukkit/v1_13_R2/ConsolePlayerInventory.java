// Host side of the Bukkit API's PlayerInventory: 36 storage slots (0-8 the hotbar, the main hand is 0), armour 36-39, off hand 40.
package org.bukkit.craftbukkit.v1_13_R2;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class ConsolePlayerInventory extends ConsoleInventory implements PlayerInventory {
    private final HumanEntity player;

    public ConsolePlayerInventory(HumanEntity player) {
        super(player, InventoryType.PLAYER.getDefaultSize(), InventoryType.PLAYER.getDefaultTitle());
        this.player = player;
    }

    protected int getStorageSize() { return 36; }

    private ItemStack orAir(ItemStack item) { return item == null ? new ItemStack(Material.AIR) : item; }

    public ItemStack getItemInOffHand() { return orAir(getItem(40)); }
    public void setItemInOffHand(ItemStack item) { setItem(40, item); }
    public HumanEntity getHolder() { return player; }
}
