// Host side of the Bukkit API's OfflinePlayer for a player who is not online (the name is null when the server never saw it).
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.UUID;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public record ConsoleOfflinePlayer(ConsoleServer server, UUID uuid, String name) implements OfflinePlayer {
    public boolean isOnline() { return getPlayer() != null; }
    public String getName() { return isOnline() ? getPlayer().getName() : name; }
    public UUID getUniqueId() { return uuid; }
    public Player getPlayer() { return server.getPlayer(uuid); }
}
