// Stand-in for the Bukkit API's org.bukkit.plugin.SimplePluginManager: plugins by name, listeners and event dispatch.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final Map<String, Plugin> lookupNames = new HashMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    private record Registration(Plugin plugin, Listener listener, Method method, EventHandler handler) {
    }

    public SimplePluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.loader = new JavaPluginLoader(server, pluginsFolder);
    }

    public Plugin loadPlugin(PluginDescriptionFile description, URL descriptionUrl) throws Exception {
        if (lookupNames.containsKey(description.getName()))
            throw new IllegalArgumentException("Ambiguous plugin name `" + description.getName() + "'");
        Plugin plugin = loader.loadPlugin(description, descriptionUrl);
        plugins.add(plugin);
        lookupNames.put(description.getName(), plugin);
        return plugin;
    }

    public Plugin getPlugin(String name) { return lookupNames.get(name); }
    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    public boolean isPluginEnabled(String name) { return isPluginEnabled(getPlugin(name)); }
    public boolean isPluginEnabled(Plugin plugin) { return plugin != null && plugins.contains(plugin) && plugin.isEnabled(); }

    public void enablePlugin(Plugin plugin) { loader.enablePlugin(plugin); }

    public void disablePlugins() {
        for (int i = plugins.size() - 1; i >= 0; i--)
            disablePlugin(plugins.get(i));
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            // Bukkit's disablePlugin also unregisters the plugin's services and plugin-channel
            // messaging; this stub only disables the plugin, cancels its tasks and drops its
            // listeners.
            loader.disablePlugin(plugin);
            server.getScheduler().cancelTasks(plugin);
            listeners.removeIf(r -> r.plugin == plugin);
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic())
                continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            method.setAccessible(true);
            // Bukkit looks up a static getHandlerList on the event class at this point and throws
            // IllegalPluginAccessException if it finds none; this stub accepts any Event
            // parameter.
            listeners.add(new Registration(plugin, listener, method, handler));
        }
    }

    // Every handler whose parameter type takes the event, from EventPriority.LOWEST to MONITOR.
    public void callEvent(Event event) {
        // Bukkit also rejects an asynchronous event fired while this manager's lock is held; this
        // stub makes no such check.
        if (event.isAsynchronous() && server.isPrimaryThread())
            throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from primary server thread.");
        if (event.isAsynchronous())
            fireEvent(event);
        else
            synchronized (this) {
                fireEvent(event);
            }
    }

    private void fireEvent(Event event) {
        List<Registration> handlers = listeners.stream().filter(r -> r.method.getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing(r -> r.handler.priority())).toList();
        for (Registration r : handlers) {
            if (!r.plugin.isEnabled() || r.handler.ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
                continue;
            try {
                r.method.invoke(r.listener, event);
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.plugin.getDescription().getFullName(),
                        ex instanceof InvocationTargetException ? ex.getCause() : ex);
            }
        }
    }
}
