/*
 * Runs an island subcommand as the given sender.
 */
package com.bgsoftware.superiorskyblock.utils.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public final class CommandUtils {

    public static void dispatchSubCommand(CommandSender sender, String subCommand){
        // The "island " prefix is added here, so "create" becomes the command "island create".
        Bukkit.dispatchCommand(sender, "island " + subCommand);
    }

}
