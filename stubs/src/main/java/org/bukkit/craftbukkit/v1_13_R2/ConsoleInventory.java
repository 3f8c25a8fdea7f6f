// Host side of the Bukkit API's Inventory (as a real server's inventory): slots holding items.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.inventory.*;

public class ConsoleInventory implements Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public ConsoleInventory(InventoryHolder holder, int size, String title) {
        if (title == null)
            throw new IllegalArgumentException("Title cannot be null");
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    // Slots that addItem and removeItem use.
    protected int getStorageSize() { return items.length; }

    public int getSize() { return items.length; }
    public String getTitle() { return title; }
    public InventoryHolder getHolder() { return holder; }

    // The item itself (changing it changes the slot); null for an empty slot.
    public synchronized ItemStack getItem(int index) {
        ItemStack item = items[index];
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item;
    }

    // Keeps a copy of the item.
    public synchronized void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    public synchronized ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++)
            contents[i] = getItem(i);
        return contents;
    }

    public synchronized void setContents(ItemStack[] contents) {
        if (contents.length > items.length)
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++)
            setItem(i, i < contents.length ? contents[i] : null);
    }

    public synchronized void clear() { setContents(new ItemStack[0]); }

    // The first slot holding a similar item (with room left if partial), or the first empty one for a null item.
    private int first(ItemStack item, boolean partial) {
        for (int i = 0; i < getStorageSize(); i++) {
            ItemStack slot = getItem(i);
            if (item == null ? slot == null : slot != null && slot.isSimilar(item) && (!partial || slot.getAmount() < slot.getMaxStackSize()))
                return i;
        }
        return -1;
    }

    public synchronized HashMap<Integer, ItemStack> addItem(ItemStack... toAdd) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toAdd.length; i++) {
            ItemStack item = toAdd[i];
            while (item.getAmount() > 0) {
                int partial = first(item, true), free = first(null, false);
                ItemStack slot = partial != -1 ? getItem(partial) : item.clone();
                if (partial == -1 && free == -1) {
                    leftover.put(i, item);
                    break;
                }
                // A new slot here takes up to the item's own maximum stack size, while CraftBukkit
                // caps a new slot by the inventory's maximum stack size instead.
                int before = partial == -1 ? 0 : slot.getAmount(), moved = Math.min(item.getAmount(), slot.getMaxStackSize() - before);
                slot.setAmount(before + moved);
                if (partial == -1)
                    setItem(free, slot);
                // Each passed item is counted down as it is placed, so one that is fully added
                // ends with amount 0; CraftBukkit's addItem leaves the amount of the last placed
                // part on the item.
                item.setAmount(item.getAmount() - moved);
            }
        }
        return leftover;
    }

    public synchronized HashMap<Integer, ItemStack> removeItem(ItemStack... toRemove) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < toRemove.length; i++) {
            ItemStack item = toRemove[i];
            int toDelete = item.getAmount();
            while (toDelete > 0) {
                int first = first(item, false);
                if (first == -1) {
                    item.setAmount(toDelete);
                    leftover.put(i, item);
                    break;
                }
                ItemStack stack = getItem(first);
                int removed = Math.min(toDelete, stack.getAmount());
                stack.setAmount(stack.getAmount() - removed);
                toDelete -= removed;
            }
        }
        return leftover;
    }
}
