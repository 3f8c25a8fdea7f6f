// Stand-in for the Bukkit API's org.bukkit.configuration.Configuration: only the members this plug-in calls.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    Configuration getDefaults();
}
