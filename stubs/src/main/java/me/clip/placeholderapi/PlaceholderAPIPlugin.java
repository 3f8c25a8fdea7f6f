// Stand-in for PlaceholderAPI's plugin class, so the console server has an enabled plug-in named "PlaceholderAPI".
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin {
    @Override
    public void onDisable() {
        PlaceholderAPI.unregisterAll();
    }
}
