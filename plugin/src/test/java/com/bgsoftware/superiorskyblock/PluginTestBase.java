/*
 * Starts one console server with the plugin in a fresh temporary directory, once, when the class
 * first loads. All subclasses share that server and plugin, so state such as islands and members
 * stays from test to test. The static helpers build uniquely named players, islands owned by a
 * player, and members with a given role, and read the last message a player received.
 */
package com.bgsoftware.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.bukkit.craftbukkit.v1_13_R2.ConsoleServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One server with the plug-in enabled for the whole test run, as Bukkit allows a single server per JVM.
 * Tests keep apart by using players of their own (see {@link #newPlayer(String)}).
 */
public abstract class PluginTestBase {

    /**
     * Shared across all test classes, so each name gets a number never used before in the run,
     * e.g. Owner1 and then Owner2.
     */
    private static final AtomicInteger counter = new AtomicInteger();

    protected static final ConsoleServer server;
    protected static final SuperiorSkyblockPlugin plugin;

    static {
        // Plugins are loaded, then enabled, and only after that is the plugin instance read.
        try {
            File root = Files.createTempDirectory("superiorskyblock").toFile();
            server = new ConsoleServer(root);
            server.loadPlugins();
            server.enablePlugins();
            plugin = SuperiorSkyblockPlugin.getPlugin();
            // Plugins are disabled only when the JVM exits, since the server lives for the whole
            // run.
            Runtime.getRuntime().addShutdownHook(new Thread(server::disablePlugins));
        } catch (Exception ex) {
            // Any start-up failure makes this class fail to initialise, so every test in every
            // subclass errors.
            throw new ExceptionInInitializerError(ex);
        }
    }

    protected static ConsolePlayer newPlayer(String name) {
        // incrementAndGet starts at 1, so the first player is named e.g. "Owner1".
        return server.addPlayer(name + counter.incrementAndGet());
    }

    protected static Island newIsland(ConsolePlayer owner) {
        // The island is created at the owner's current location.
        return plugin.getGrid().createIsland(SSuperiorPlayer.of(owner), owner.getLocation());
    }

    protected static ConsolePlayer newMember(Island island, String name, PlayerRole role) {
        ConsolePlayer player = newPlayer(name);
        // The player is added to the island with the given role before being returned.
        island.addMember(SSuperiorPlayer.of(player), role);
        return player;
    }

    protected static String lastMessage(ConsolePlayer player) {
        // Returns null when the player has received no messages; otherwise it returns the most
        // recent one.
        return player.getMessages().isEmpty() ? null : player.getMessages().get(player.getMessages().size() - 1);
    }

}
