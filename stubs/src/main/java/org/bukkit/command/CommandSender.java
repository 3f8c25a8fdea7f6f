// Stand-in for the Bukkit API's org.bukkit.command.CommandSender (with Permissible's members): only the members this plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String name);
}
