// Stand-in for the Bukkit API's org.bukkit.entity.Player: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.*;

public interface Player extends HumanEntity, OfflinePlayer {
    void playSound(Location location, Sound sound, float volume, float pitch);
}
