// Stand-in for the Bukkit API's org.bukkit.inventory.ItemStack: only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.ConsoleItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null)
            throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setDurability(short durability) { this.durability = durability; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }
    // A copy of the item's meta, or a new one for its type (null for AIR).
    public ItemMeta getItemMeta() { return meta == null ? ConsoleItemMeta.forType(type) : meta.clone(); }
    public boolean hasItemMeta() { return meta != null && !meta.equals(ConsoleItemMeta.forType(type)); }

    /**
     * Always stores a copy and returns true, even for AIR or meta that does not fit the type;
     * Bukkit returns false and leaves the item unchanged in that case.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && (stack == this || type == stack.type && durability == stack.durability
                && hasItemMeta() == stack.hasItemMeta() && (!hasItemMeta() || meta.equals(stack.meta)));
    }

    public boolean equals(Object obj) { return obj instanceof ItemStack stack && amount == stack.amount && isSimilar(stack); }
    public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }

    public ItemStack clone() {
        try {
            ItemStack itemStack = (ItemStack) super.clone();
            itemStack.meta = meta == null ? null : meta.clone();
            return itemStack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    public String toString() { return "ItemStack{" + type.name() + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}"; }
}
