// Stand-in for the Bukkit API's org.bukkit.entity.Entity: only the members this plug-in calls.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    Location getLocation();
    World getWorld();
    UUID getUniqueId();
    boolean teleport(Location location);
}
