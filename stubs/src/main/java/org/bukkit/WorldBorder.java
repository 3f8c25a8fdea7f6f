// Stand-in for the Bukkit API's org.bukkit.WorldBorder: only the members this plug-in calls.
package org.bukkit;

public interface WorldBorder {
    double getSize();
    void setSize(double newSize);
    void setSize(double newSize, long seconds);
    Location getCenter();
    void setCenter(Location location);
}
