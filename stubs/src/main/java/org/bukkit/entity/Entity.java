// Stand-in for the Bukkit API's org.bukkit.entity.Entity: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    Location getLocation();
}
