// Stand-in for the Bukkit API's org.bukkit.command.CommandSender (with Permissible's members): only the members this plug-in calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);
    void sendMessage(String[] messages);
    Server getServer();
    String getName();
    boolean hasPermission(String name);
    boolean isOp();
    void setOp(boolean value);
}
