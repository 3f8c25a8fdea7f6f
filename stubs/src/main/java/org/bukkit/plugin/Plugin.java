// Stand-in for the Bukkit API's org.bukkit.plugin.Plugin: only the members this plug-in calls.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;

public interface Plugin extends CommandExecutor, TabCompleter {
    PluginDescriptionFile getDescription();
    Server getServer();
    boolean isEnabled();
    void onLoad();
    void onEnable();
    void onDisable();
    Logger getLogger();
    String getName();
}
