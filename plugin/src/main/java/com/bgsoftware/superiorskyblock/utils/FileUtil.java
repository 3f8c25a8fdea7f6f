/*
 * Helpers for menus that read their settings from configuration sections. They create inventories
 * owned by a SuperiorMenu with a color-translated title, load items and sounds from a section, and
 * copy bundled resources out of the plugin jar.
 */
package com.bgsoftware.superiorskyblock.utils;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.menu.SuperiorMenu;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class FileUtil {

    public static void saveResource(String path){
        // Passing false keeps any copy already on disk instead of overwriting it.
        SuperiorSkyblockPlugin.getPlugin().saveResource(path, false);
    }

    public static Inventory loadGUI(SuperiorMenu menu, ConfigurationSection section, int rows, String title){
        // Each chest row has 9 slots, so 3 rows give a 27-slot inventory.
        return Bukkit.createInventory(menu, rows * 9, getTitle(section, title));
    }

    public static Inventory loadGUI(SuperiorMenu menu, ConfigurationSection section, InventoryType type, String title){
        return Bukkit.createInventory(menu, type, getTitle(section, title));
    }

    public static ItemStack getItemStack(ConfigurationSection section){
        return ItemSerializer.getItem(section);
    }

    public static Sound getSound(ConfigurationSection section){
        return SuperiorMenu.getSound(section.getString("type"));
    }

    private static String getTitle(ConfigurationSection section, String title){
        // The section's "title" wins over the given fallback, and '&' codes become colors, so
        // "&aIslands" shows in green.
        return ChatColor.translateAlternateColorCodes('&', section.getString("title", title));
    }

}
