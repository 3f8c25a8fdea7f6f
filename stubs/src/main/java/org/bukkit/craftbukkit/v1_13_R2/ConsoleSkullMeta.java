// Host side of the Bukkit API's SkullMeta (as a real server's skull meta): the owner of a head.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import org.bukkit.inventory.meta.SkullMeta;

public class ConsoleSkullMeta extends ConsoleItemMeta implements SkullMeta {
    private String ownerName;
    private UUID ownerId;

    public boolean setOwner(String owner) {
        if (owner != null && owner.length() > 16)
            return false;
        ownerName = owner;
        ownerId = null;
        return true;
    }

    public ConsoleSkullMeta clone() { return (ConsoleSkullMeta) super.clone(); }

    protected List<Object> key() {
        List<Object> key = new ArrayList<>(super.key());
        key.addAll(Arrays.asList(ownerName, ownerId));
        return key;
    }
}
