/*
 * Edits a copy of an item's display name, lore and skull owner, then returns the result. The
 * constructor clones the stack and takes its meta. Each replace or skull call changes only that
 * meta and returns the builder for chaining. build() then writes the meta onto the copy, so no
 * stack carries the edits until it runs.
 */
package com.bgsoftware.superiorskyblock.utils;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import java.util.ArrayList;
import java.util.List;

public final class ItemBuilder {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemBuilder(ItemStack itemStack){
        // Cloning leaves the caller's stack untouched; build() changes only this copy.
        this.itemStack = itemStack.clone();
        this.itemMeta = this.itemStack.getItemMeta();
    }

    public ItemBuilder replaceAll(String regex, String replace){
        return replaceName(regex, replace).replaceLore(regex, replace);
    }

    public ItemBuilder replaceName(String regex, String replace){
        // Items without a display name are left alone. String.replace swaps every literal
        // occurrence, so "{0}" with "5" turns "Level {0}" into "Level 5".
        if(itemMeta.hasDisplayName())
            itemMeta.setDisplayName(itemMeta.getDisplayName().replace(regex, replace));
        return this;
    }

    public ItemBuilder replaceLore(String regex, String replace){
        if(itemMeta.hasLore()){
            // The replaced lines go into a new list, which setLore then stores in the meta.
            List<String> lore = new ArrayList<>();
            for(String line : itemMeta.getLore())
                lore.add(line.replace(regex, replace));
            itemMeta.setLore(lore);
        }
        return this;
    }

    public ItemBuilder asSkullOf(SuperiorPlayer superiorPlayer){
        // Non-skull items pass through unchanged, and the owner is set by the player's name.
        if(itemMeta instanceof SkullMeta)
            ((SkullMeta) itemMeta).setOwner(superiorPlayer.getName());
        return this;
    }

    public ItemStack build(){
        // Each call writes the current meta back and returns the same stack object, not a new
        // copy.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
