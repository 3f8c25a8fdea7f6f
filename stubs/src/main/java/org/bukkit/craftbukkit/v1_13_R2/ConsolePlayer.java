// Host side of the Bukkit API's Player (as a real server's player): records the messages it gets and the inventory it has open.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ConsolePlayer implements Player {
    private final ConsoleServer server;
    private final String name;
    private final UUID uuid;
    private final ConsolePlayerInventory inventory = new ConsolePlayerInventory(this);
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final List<Sound> sounds = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> permissions = ConcurrentHashMap.newKeySet();
    private volatile Location location;
    private volatile ConsoleView view;

    ConsolePlayer(ConsoleServer server, String name, UUID uuid, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.location = location;
    }

    public List<String> getMessages() { return messages; }
    public List<Sound> getSounds() { return sounds; }
    public void addPermission(String permission) { permissions.add(permission.toLowerCase(Locale.ENGLISH)); }

    public void sendMessage(String message) {
        messages.add(message);
        server.print(name, message);
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uuid; }
    public boolean isOp() { return server.isOp(uuid); }

    // Granted with addPermission, or an operator.
    public boolean hasPermission(String name) {
        if (name == null)
            throw new IllegalArgumentException("Permission name cannot be null");
        // Unlike Bukkit, permission defaults and children play no part: an operator has every
        // permission, even one whose default is false, and no one else gets one whose default is
        // true.
        return isOp() || permissions.contains(name.toLowerCase(Locale.ENGLISH));
    }

    public Location getLocation() { return location.clone(); }
    public boolean isOnline() { return server.getPlayer(uuid) == this; }
    public ConsolePlayerInventory getInventory() { return inventory; }
    // The open inventory (its view, which is also its top inventory), or null when none is open.
    public ConsoleView getOpenInventory() { return view; }

    public ConsoleView openInventory(Inventory inv) {
        // No InventoryOpenEvent is fired here, so no plugin can cancel the opening, unlike
        // CraftBukkit.
        ConsoleView opened = new ConsoleView(inv instanceof ConsoleView open ? open.getTopInventory() : inv, this);
        view = opened;
        server.printInventory(this, opened.getTopInventory());
        return opened;
    }

    /**
     * No InventoryCloseEvent is fired here, unlike CraftBukkit.
     */
    public void closeInventory() { view = null; }
    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
    public String toString() { return "ConsolePlayer{name=" + name + '}'; }
}
