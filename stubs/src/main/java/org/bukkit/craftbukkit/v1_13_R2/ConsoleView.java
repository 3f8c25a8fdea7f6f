// Host side of the Bukkit API's InventoryView; it also acts as its top Inventory, so a test reads the open inventory directly.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.HashMap;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class ConsoleView extends InventoryView implements Inventory {
    private final Inventory top;
    private final ConsolePlayer player;

    public ConsoleView(Inventory top, ConsolePlayer player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return player.getInventory(); }
    public HumanEntity getPlayer() { return player; }
    public int getSize() { return top.getSize(); }
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) { return top.removeItem(items); }
    public ItemStack[] getContents() { return top.getContents(); }
    public void setContents(ItemStack[] items) { top.setContents(items); }
    public InventoryHolder getHolder() { return top.getHolder(); }
}
