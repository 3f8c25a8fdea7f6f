// Stand-in for the Bukkit API's org.bukkit.command.PluginCommandYamlParser: the commands a plugin.yml declares.
package org.bukkit.command;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
    public static List<Command> parse(Plugin plugin) {
        List<Command> pluginCmds = new ArrayList<>();
        // Unlike Bukkit, this stub ignores permission-message and keeps names and aliases with a
        // colon, which Bukkit skips.
        plugin.getDescription().getCommands().forEach((name, map) -> {
            PluginCommand cmd = new PluginCommand(name, plugin);
            Object description = map.get("description"), usage = map.get("usage"), aliases = map.get("aliases"), permission = map.get("permission");
            if (description != null)
                cmd.setDescription(description.toString());
            if (usage != null)
                cmd.setUsage(usage.toString());
            if (aliases != null)
                cmd.setAliases((aliases instanceof List<?> list ? list : List.of(aliases)).stream().map(String::valueOf).toList());
            if (permission != null)
                cmd.setPermission(permission.toString());
            pluginCmds.add(cmd);
        });
        return pluginCmds;
    }
}
