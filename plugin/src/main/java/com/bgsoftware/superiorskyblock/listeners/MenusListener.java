/*
 * On every inventory click, checks whether the inventory's holder is a SuperiorMenu; if so it
 * cancels the click, so no item moves, and hands the event to that menu's onClick.
 */
package com.bgsoftware.superiorskyblock.listeners;

import com.bgsoftware.superiorskyblock.menu.SuperiorMenu;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public final class MenusListener implements Listener {

    @EventHandler
    public void onMenuClick(InventoryClickEvent e){
        InventoryHolder holder = e.getInventory().getHolder();
        if(holder instanceof SuperiorMenu){
            e.setCancelled(true);
            ((SuperiorMenu) holder).onClick(e);
        }
    }

}
