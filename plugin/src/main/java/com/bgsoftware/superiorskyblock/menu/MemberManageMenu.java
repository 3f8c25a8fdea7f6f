/*
 * Shows the management menu for one target member, with the target's name put into the title and
 * the role button. init loads menus/member-manage.yml into static state shared by every instance,
 * and each instance only adds its target. Clicking the role slot opens MemberRoleMenu for the same
 * target, with this menu recorded as its previous menu.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.utils.ItemBuilder;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import java.io.File;

public final class MemberManageMenu extends SuperiorMenu {

    private static final String FILE_NAME = "menus/member-manage.yml";

    private static Inventory inventory = null;
    private static String title;
    private static Sound menuOpenSound;
    private static ItemStack roleButton;
    private static int roleSlot;

    private final SuperiorPlayer targetPlayer;

    private MemberManageMenu(SuperiorPlayer targetPlayer){
        super("member-manage");
        this.targetPlayer = targetPlayer;
        openSound = menuOpenSound;
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        super.onClick(e);

        if(e.getRawSlot() == roleSlot){
            previousMove = false;
            MemberRoleMenu.openInventory(SSuperiorPlayer.of(e.getWhoClicked()), this, targetPlayer);
        }
    }

    @Override
    public Inventory getInventory() {
        // The title keeps its {0} placeholder in static state and is filled on each opening, so a
        // title "Manage {0}" for a target named Builder shows "Manage Builder".
        Inventory inv = Bukkit.createInventory(this, inventory.getSize(), title.replace("{0}", targetPlayer.getName()));
        inv.setContents(inventory.getContents());
        // The role button is built on each opening from the static roleButton with {0} in its name
        // replaced by the target's name, and overwrites whatever the template put at roleSlot.
        inv.setItem(roleSlot, new ItemBuilder(roleButton).replaceName("{0}", targetPlayer.getName()).build());
        return inv;
    }

    public static void init(){
        // A null target is enough here, since this instance only serves as holder of the template
        // passed to loadGUI.
        MemberManageMenu memberManageMenu = new MemberManageMenu(null);

        File file = new File(plugin.getDataFolder(), FILE_NAME);
        if(!file.exists())
            FileUtil.saveResource(FILE_NAME);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        inventory = FileUtil.loadGUI(memberManageMenu, cfg, cfg.getInt("rows", 1), "");
        title = ChatColor.translateAlternateColorCodes('&', cfg.getString("title", ""));
        menuOpenSound = getSound(cfg.getString("open-sound"));

        roleButton = new ItemStack(Material.matchMaterial(cfg.getString("role.type")));
        ItemMeta itemMeta = roleButton.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("role.name", "")));
        roleButton.setItemMeta(itemMeta);
        // role.slot is the raw slot onClick compares against to open the role menu.
        roleSlot = cfg.getInt("role.slot");
    }

    /**
     * Returns a menu that is not yet open; the caller opens it.
     */
    public static SuperiorMenu createInventory(SuperiorPlayer targetPlayer){
        return new MemberManageMenu(targetPlayer);
    }

}
