/*
 * Shows a menu of biome buttons and applies the clicked biome to the clicker's island. init reads
 * menus/biomes.yml once into static state: a template inventory, its title and open sound, and a
 * map from raw slot to biome. Each opening builds a fresh inventory from that template. A click on
 * a mapped slot sets the island's biome and sends CHANGED_BIOME with the lowercased biome name.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Biome;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class IslandBiomesMenu extends SuperiorMenu {

    private static final String FILE_NAME = "menus/biomes.yml";

    private static Inventory inventory = null;
    private static String title;
    private static Sound menuOpenSound;
    private static final Map<Integer, Biome> biomeSlots = new HashMap<>();

    private IslandBiomesMenu(){
        super("biomes");
        // The static sound is copied at construction, so an instance built before init finishes,
        // like the one init itself creates, gets the sound from the previous load or null.
        openSound = menuOpenSound;
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        super.onClick(e);

        // Only raw slots listed in the config map to a biome; any other click stops here, after
        // the base class has played its sound and run its commands.
        Biome biome = biomeSlots.get(e.getRawSlot());
        if(biome == null)
            return;

        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());
        superiorPlayer.getIsland().setBiome(biome);
        Locale.CHANGED_BIOME.send(superiorPlayer, biome.name().toLowerCase());
    }

    @Override
    public Inventory getInventory() {
        // Passing this as holder is what lets MenusListener route the clicks back to this menu.
        Inventory inv = Bukkit.createInventory(this, inventory.getSize(), title);
        inv.setContents(inventory.getContents());
        return inv;
    }

    public static void init(){
        IslandBiomesMenu islandBiomesMenu = new IslandBiomesMenu();

        File file = new File(plugin.getDataFolder(), FILE_NAME);
        if(!file.exists())
            FileUtil.saveResource(FILE_NAME);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        inventory = FileUtil.loadGUI(islandBiomesMenu, cfg, cfg.getInt("rows", 1), "");
        title = ChatColor.translateAlternateColorCodes('&', cfg.getString("title", ""));
        menuOpenSound = getSound(cfg.getString("open-sound"));

        // Cleared before refilling, so a reload drops biomes removed from the file.
        biomeSlots.clear();
        ConfigurationSection biomes = cfg.getConfigurationSection("biomes");
        for(String name : biomes.getKeys(false)){
            ConfigurationSection section = biomes.getConfigurationSection(name);
            ItemStack item = new ItemStack(Material.matchMaterial(section.getString("type")));
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', section.getString("name", name)));
            item.setItemMeta(itemMeta);
            inventory.setItem(section.getInt("slot"), item);
            // The section key, uppercased, names the biome: a key "plains" gives Biome.PLAINS, and
            // a key with no matching constant makes valueOf throw.
            biomeSlots.put(section.getInt("slot"), Biome.valueOf(name.toUpperCase()));
        }
    }

    public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu){
        new IslandBiomesMenu().open(superiorPlayer, previousMenu);
    }

}
