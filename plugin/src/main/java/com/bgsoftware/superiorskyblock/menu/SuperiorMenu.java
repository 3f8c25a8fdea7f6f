/*
 * Base class of the plugin's chest menus: each menu is its own InventoryHolder, so MenusListener
 * can find it from a clicked inventory. Subclasses register per-slot sounds and commands under
 * their identifier, and onClick plays the sound and runs the commands for the clicked raw slot
 * before the subclass reacts. open hands the actual opening to Executor.sync and records the
 * previous menu afterwards.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.threads.Executor;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SuperiorMenu implements InventoryHolder {

    protected static SuperiorSkyblockPlugin plugin = SuperiorSkyblockPlugin.getPlugin();

    // Sounds and commands are loaded once by init() and shared by every menu of the same identifier
    private static final Map<String, Map<Integer, Sound>> sounds = new HashMap<>();
    private static final Map<String, Map<Integer, List<String>>> commands = new HashMap<>();

    private final String identifier;

    protected SuperiorMenu previousMenu;
    protected boolean previousMove = true;
    protected Sound openSound = null;

    public SuperiorMenu(String identifier){
        this.identifier = identifier;
        plugin = SuperiorSkyblockPlugin.getPlugin();
    }

    public void addSound(int slot, Sound sound){
        sounds.computeIfAbsent(identifier, id -> new HashMap<>()).put(slot, sound);
    }

    public void addCommands(int slot, List<String> commands){
        SuperiorMenu.commands.computeIfAbsent(identifier, id -> new HashMap<>()).put(slot, commands);
    }

    public void onClick(InventoryClickEvent e){
        Player player = (Player) e.getWhoClicked();

        // A missing identifier or slot falls through to an empty default, so such a click plays
        // nothing.
        Sound sound = sounds.getOrDefault(identifier, new HashMap<>()).get(e.getRawSlot());
        if(sound != null)
            player.playSound(player.getLocation(), sound, 1F, 1F);

        // Each command runs as the clicking player, with %player% replaced by that player's name.
        for(String command : commands.getOrDefault(identifier, new HashMap<>()).getOrDefault(e.getRawSlot(), new ArrayList<>()))
            Bukkit.dispatchCommand(player, command.replace("%player%", player.getName()));
    }

    public void open(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu){
        Executor.sync(() -> {
            Player player = superiorPlayer.asPlayer();
            player.openInventory(getInventory());
            if(openSound != null)
                player.playSound(player.getLocation(), openSound, 1F, 1F);
            // Set inside the scheduled task, so previousMenu stays unchanged until the opening has
            // run.
            this.previousMenu = previousMenu;
        });
    }

    public static Sound getSound(String name){
        try {
            // Null for a null name or one that is not a Sound constant, so callers can treat a bad
            // config value as no sound.
            return name == null ? null : Sound.valueOf(name);
        }catch(IllegalArgumentException ex){
            return null;
        }
    }

}
