// Stand-in for the Bukkit API's org.bukkit.event.HandlerList: each event class names one; the listeners themselves are kept by the plugin manager.
package org.bukkit.event;

public class HandlerList {
}
