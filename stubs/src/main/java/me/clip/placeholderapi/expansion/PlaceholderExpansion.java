// Stand-in for PlaceholderAPI's me.clip.placeholderapi.expansion.PlaceholderExpansion: only the members this plug-in calls.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    /**
     * Abstract in this stub; the library gives it a default body.
     */
    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean persist() { return false; }

    public boolean canRegister() { return true; }

    public boolean register() {
        if (getIdentifier() == null)
            throw new IllegalArgumentException("Placeholder identifier can not be null!");
        return canRegister() && PlaceholderAPI.registerExpansion(this);
    }
}
