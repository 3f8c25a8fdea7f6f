/*
 * Executes and tab-completes /island by sending each call to a registered sub-command matched on
 * the first argument against its aliases. onCommand checks, in a fixed order, that the command is
 * known, that the console may run it, the permission and the argument count. It sends the message
 * of the first check that fails and runs the sub-command only when all pass.
 */
package com.bgsoftware.superiorskyblock.commands;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.List;

public final class CommandsHandler implements CommandExecutor, TabCompleter {

    private final SuperiorSkyblockPlugin plugin;
    private final List<ICommand> subCommands = new ArrayList<>();

    public CommandsHandler(SuperiorSkyblockPlugin plugin){
        this.plugin = plugin;
    }

    public void registerCommand(ICommand command){
        subCommands.add(command);
    }

    public List<ICommand> getSubCommands(){
        // Returns the live list, not a copy.
        return subCommands;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // args[0] is the sub-command alias, and it stays in the args passed on below.
        ICommand subCommand = args.length == 0 ? null : getCommand(args[0]);

        if(subCommand == null){
            Locale.UNKNOWN_COMMAND.send(sender);
            return true;
        }

        // Checked before the permission, so the console sees PLAYERS_ONLY rather than a permission
        // message.
        if(!(sender instanceof Player) && !subCommand.canBeExecutedByConsole()){
            Locale.PLAYERS_ONLY.send(sender);
            return true;
        }

        String permission = subCommand.getPermission();
        // A null or empty permission lets anyone run the sub-command.
        if(permission != null && !permission.isEmpty() && !sender.hasPermission(permission)){
            Locale.NO_COMMAND_PERMISSION.send(sender);
            return true;
        }

        // The counts include the alias: "/island ban x" gives an args length of 2.
        if(args.length < subCommand.getMinArgs() || args.length > subCommand.getMaxArgs()){
            // The usage text fills {0} of COMMAND_USAGE and is built with the JVM default locale.
            Locale.COMMAND_USAGE.send(sender, subCommand.getUsage(java.util.Locale.getDefault()));
            return true;
        }

        subCommand.execute(plugin, sender, args);
        // Always true, so Bukkit never prints the usage line from plugin.yml.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        // With one argument, aliases are matched by case-insensitive prefix, so "B" matches any
        // alias starting with "b". With no arguments the list is empty.
        if(args.length == 1){
            for(ICommand subCommand : subCommands) {
                for (String alias : subCommand.getAliases()) {
                    if (alias != null && alias.toLowerCase().startsWith(args[0].toLowerCase()))
                        list.add(alias);
                }
            }
        }
        else if(args.length > 1){
            ICommand subCommand = getCommand(args[0]);
            if(subCommand != null)
                return subCommand.tabComplete(plugin, sender, args);
        }

        return list;
    }

    private ICommand getCommand(String label){
        for(ICommand subCommand : subCommands){
            // Compared ignoring case, and the first registered command that holds the alias wins.
            for(String alias : subCommand.getAliases()){
                if(label.equalsIgnoreCase(alias))
                    return subCommand;
            }
        }
        return null;
    }

}
