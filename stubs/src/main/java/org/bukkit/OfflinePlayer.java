// Stand-in for the Bukkit API's org.bukkit.OfflinePlayer: only the members this plug-in calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    boolean isOnline();
    String getName();
    UUID getUniqueId();
}
