// Stand-in for the Bukkit API's org.bukkit.command.Command: only the members this plug-in calls.
package org.bukkit.command;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.Player;

public abstract class Command {
    private final String name;
    private List<String> aliases = new ArrayList<>();
    protected String description = "";
    protected String usageMessage;
    private String permission;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    // Online players whose names start with the last argument, as Bukkit completes by default.
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> matched = new ArrayList<>();
        String lastWord = args.length == 0 ? null : args[args.length - 1].toLowerCase(Locale.ENGLISH);
        // Lists every matching online player; Bukkit skips players that a player sender cannot
        // see.
        for (Player player : Bukkit.getOnlinePlayers())
            if (lastWord != null && player.getName().toLowerCase(Locale.ENGLISH).startsWith(lastWord))
                matched.add(player.getName());
        matched.sort(String.CASE_INSENSITIVE_ORDER);
        return matched;
    }

    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
    public Command setDescription(String description) { this.description = description == null ? "" : description; return this; }
    public Command setUsage(String usage) { this.usageMessage = usage == null ? "" : usage; return this; }
    public void setPermission(String permission) { this.permission = permission; }

    public boolean testPermissionSilent(CommandSender target) {
        if (permission == null || permission.isEmpty())
            return true;
        for (String p : permission.split(";"))
            if (target.hasPermission(p))
                return true;
        return false;
    }

    public boolean testPermission(CommandSender target) {
        if (testPermissionSilent(target))
            return true;
        // Always this default message; Bukkit sends a set permission message instead, and nothing
        // when that message is empty.
        target.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        return false;
    }

    public String toString() { return getClass().getName() + '(' + name + ')'; }
}
