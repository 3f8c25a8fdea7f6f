// Host side of the Bukkit API's ItemMeta (as a real server's item meta): display name, lore, flags and enchantments.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class ConsoleItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public static ItemMeta forType(Material type) {
        // Only head types get their own meta here; CraftBukkit also gives books, potions, banners,
        // leather armour and other types their own meta classes.
        return switch (type) {
            case AIR -> null;
            case PLAYER_HEAD, PLAYER_WALL_HEAD, SKELETON_SKULL, ZOMBIE_HEAD, CREEPER_HEAD, LEGACY_SKULL_ITEM -> new ConsoleSkullMeta();
            default -> new ConsoleItemMeta();
        };
    }

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { this.displayName = name; }
    public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreRestrictions) {
        if (!ignoreRestrictions && (level < ench.getStartLevel() || level > ench.getMaxLevel()))
            return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

    public ConsoleItemMeta clone() {
        try {
            ConsoleItemMeta clone = (ConsoleItemMeta) super.clone();
            clone.lore = getLore();
            clone.flags = EnumSet.copyOf(flags);
            clone.enchants = new LinkedHashMap<>(enchants);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && Objects.equals(key(), ((ConsoleItemMeta) obj).key());
    }

    public int hashCode() { return key().hashCode(); }

    protected List<Object> key() { return Arrays.asList(hasDisplayName() ? displayName : null, hasLore() ? lore : null, flags, enchants); }

    public String toString() { return getClass().getSimpleName() + key(); }
}
