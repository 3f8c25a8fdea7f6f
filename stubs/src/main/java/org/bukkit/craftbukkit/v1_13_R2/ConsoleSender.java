// Host side of the Bukkit API's ConsoleCommandSender: the server console; records and prints what it is sent.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSender implements ConsoleCommandSender {
    private final ConsoleServer server;
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    ConsoleSender(ConsoleServer server) {
        this.server = server;
    }

    public List<String> getMessages() { return messages; }

    public void sendMessage(String message) {
        messages.add(message);
        server.print("console", message);
    }

    public String getName() { return "CONSOLE"; }

    public boolean hasPermission(String name) {
        if (name == null)
            throw new IllegalArgumentException("Permission name cannot be null");
        return true;
    }
}
