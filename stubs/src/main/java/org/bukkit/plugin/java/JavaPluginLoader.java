// Stand-in for the Bukkit API's org.bukkit.plugin.java.JavaPluginLoader: creates a plugin from its description, enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
    private final Server server;
    private final File pluginsFolder;

    public JavaPluginLoader(Server instance, File pluginsFolder) {
        this.server = instance;
        this.pluginsFolder = pluginsFolder;
    }

    // The main class comes from the context class loader; the data folder is <plugins folder>/<name>.
    public Plugin loadPlugin(PluginDescriptionFile description, URL descriptionUrl) throws Exception {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Class<?> jarClass = Class.forName(description.getMain(), true, classLoader != null ? classLoader : getClass().getClassLoader());
        if (!JavaPlugin.class.isAssignableFrom(jarClass))
            throw new IllegalArgumentException("main class `" + description.getMain() + "' does not extend JavaPlugin");
        Constructor<?> constructor = jarClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        JavaPlugin plugin = (JavaPlugin) constructor.newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()), descriptionUrl);
        return plugin;
    }

    public void enablePlugin(Plugin plugin) { setEnabled(plugin, true); }
    public void disablePlugin(Plugin plugin) { setEnabled(plugin, false); }

    private void setEnabled(Plugin plugin, boolean enabled) {
        if (plugin.isEnabled() == enabled)
            return;
        String name = plugin.getDescription().getFullName();
        // Bukkit's loader fires PluginEnableEvent after enabling and PluginDisableEvent before
        // disabling; this stub fires neither.
        plugin.getLogger().info((enabled ? "Enabling " : "Disabling ") + name);
        try {
            ((JavaPlugin) plugin).setEnabled(enabled);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + name + " (Is it up to date?)", ex);
        }
    }
}
