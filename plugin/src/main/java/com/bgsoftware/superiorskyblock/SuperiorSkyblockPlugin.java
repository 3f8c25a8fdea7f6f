/*
 * Plugin entry point. onEnable builds the settings, messages, players, grid, version adapter and
 * providers in turn, registers the /island sub-commands and loads each menu, and onDisable saves
 * the islands. Any code can reach the handlers through the static getPlugin and the getters. Each
 * getter returns null until onEnable has reached its handler.
 */
package com.bgsoftware.superiorskyblock;

import com.bgsoftware.superiorskyblock.commands.CommandsHandler;
import com.bgsoftware.superiorskyblock.commands.command.CmdBan;
import com.bgsoftware.superiorskyblock.commands.command.CmdBiome;
import com.bgsoftware.superiorskyblock.commands.command.CmdClose;
import com.bgsoftware.superiorskyblock.commands.command.CmdLeave;
import com.bgsoftware.superiorskyblock.commands.command.CmdMembers;
import com.bgsoftware.superiorskyblock.handlers.GridHandler;
import com.bgsoftware.superiorskyblock.handlers.PlayersHandler;
import com.bgsoftware.superiorskyblock.handlers.ProvidersHandler;
import com.bgsoftware.superiorskyblock.handlers.SettingsHandler;
import com.bgsoftware.superiorskyblock.listeners.MenusListener;
import com.bgsoftware.superiorskyblock.menu.ConfirmDisbandMenu;
import com.bgsoftware.superiorskyblock.menu.IslandBiomesMenu;
import com.bgsoftware.superiorskyblock.menu.IslandMembersMenu;
import com.bgsoftware.superiorskyblock.menu.IslandRatingsMenu;
import com.bgsoftware.superiorskyblock.menu.MemberManageMenu;
import com.bgsoftware.superiorskyblock.menu.MemberRoleMenu;
import com.bgsoftware.superiorskyblock.nms.NMSAdapter;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

import java.util.logging.Level;

public final class SuperiorSkyblockPlugin extends JavaPlugin {

    private static SuperiorSkyblockPlugin plugin;

    private SettingsHandler settingsHandler;
    private PlayersHandler playersHandler;
    private GridHandler gridHandler;
    private NMSAdapter nmsAdapter;
    private ProvidersHandler providersHandler;
    private CommandsHandler commandsHandler;

    @Override
    public void onEnable() {
        // Set first so that code reached from the handlers below can use getPlugin(); SIsland
        // reads the settings and the grid through it.
        plugin = this;

        // Settings are built before everything else; SIsland reads requiredRoles and maxIslandSize
        // from them.
        settingsHandler = new SettingsHandler(this);
        Locale.reload(this);
        playersHandler = new PlayersHandler();
        gridHandler = new GridHandler(this);
        // For a server class in package org.bukkit.craftbukkit.X, segment index 3 is X, which
        // picks the adapter. A package with fewer than four segments throws here and ends onEnable
        // before any command is registered.
        nmsAdapter = NMSAdapter.forVersion(getServer().getClass().getPackage().getName().split("\\.")[3]);
        providersHandler = new ProvidersHandler(this);

        commandsHandler = new CommandsHandler(this);
        // Registration order decides which command wins when two share an alias, because the
        // lookup takes the first match.
        commandsHandler.registerCommand(new CmdLeave());
        commandsHandler.registerCommand(new CmdMembers());
        commandsHandler.registerCommand(new CmdBan());
        commandsHandler.registerCommand(new CmdBiome());
        commandsHandler.registerCommand(new CmdClose());
        // The same handler serves both execution and tab completion of /island, which must be
        // declared in plugin.yml for getCommand to return it.
        PluginCommand islandCommand = getCommand("island");
        islandCommand.setExecutor(commandsHandler);
        islandCommand.setTabCompleter(commandsHandler);

        loadMenu("ratings", IslandRatingsMenu::init);
        loadMenu("member role", MemberRoleMenu::init);
        loadMenu("confirm disband", ConfirmDisbandMenu::init);
        loadMenu("members", IslandMembersMenu::init);
        loadMenu("biomes", IslandBiomesMenu::init);
        loadMenu("member manage", MemberManageMenu::init);

        getServer().getPluginManager().registerEvents(new MenusListener(), this);
    }

    @Override
    public void onDisable() {
        // Null when onEnable stopped before the grid was built; otherwise every island is written
        // to data.yml.
        if (gridHandler != null)
            gridHandler.saveIslands();
    }

    // Each menu loads on its own: one that stops on its hidden file name does not stop the others.
    private void loadMenu(String name, Runnable init) {
        try {
            // Catches Throwable, so Errors raised by init are logged just like exceptions.
            init.run();
        } catch (Throwable ex) {
            getLogger().log(Level.WARNING, "Could not load the " + name + " menu", ex);
        }
    }

    public SettingsHandler getSettings() {
        return settingsHandler;
    }

    public PlayersHandler getPlayers() {
        return playersHandler;
    }

    public GridHandler getGrid() {
        return gridHandler;
    }

    public NMSAdapter getNMSAdapter() {
        return nmsAdapter;
    }

    public ProvidersHandler getProviders() {
        return providersHandler;
    }

    public CommandsHandler getCommands() {
        return commandsHandler;
    }

    /**
     * Null until onEnable first runs.
     */
    public static SuperiorSkyblockPlugin getPlugin() {
        return plugin;
    }

}
