/*
 * Contract of an /island sub-command as CommandsHandler uses it. Aliases, permission, argument
 * bounds and the console flag are checked there before execute runs, and args[0] is always the
 * alias that was typed.
 */
package com.bgsoftware.superiorskyblock.commands;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import org.bukkit.command.CommandSender;

import java.util.List;
import java.util.Locale;

public interface ICommand {

    List<String> getAliases();

    String getPermission();

    String getUsage(Locale locale);

    String getDescription(Locale locale);

    int getMinArgs();

    int getMaxArgs();

    boolean canBeExecutedByConsole();

    void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args);

    List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args);

}
