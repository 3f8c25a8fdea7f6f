// Stand-in for the Bukkit API's org.bukkit.configuration.ConfigurationSection: only the members this plug-in calls.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    boolean contains(String path);
    Object get(String path);
    Object get(String path, Object def);
    void set(String path, Object value);
    ConfigurationSection createSection(String path);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    boolean getBoolean(String path);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
}
