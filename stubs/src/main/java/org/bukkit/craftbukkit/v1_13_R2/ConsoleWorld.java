// Host side of the Bukkit API's World, Block, BlockState, CreatureSpawner and WorldBorder: blocks kept in maps.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.EntityType;

public class ConsoleWorld implements World {
    private final String name;
    /**
     * Blocks live only in these maps, keyed by x, y and z. A position that was never set reads as
     * air with data 0, and nothing is loaded, generated or saved as it would be on a real server.
     */
    private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();
    private final Map<List<Integer>, Byte> data = new ConcurrentHashMap<>();
    private final Map<List<Integer>, EntityType> spawners = new ConcurrentHashMap<>();
    private final Border border = new Border();

    public ConsoleWorld(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return new ConsoleBlock(x, y, z); }
    public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }
    public WorldBorder getWorldBorder() { return border; }
    public String toString() { return "ConsoleWorld{name=" + name + '}'; }

    // The size moves from the old to the new one over the given seconds.
    private final class Border implements WorldBorder {
        private Location center = new Location(ConsoleWorld.this, 0, 0, 0);
        private double from = 6.0E7, to = 6.0E7;
        private long start, millis;

        public synchronized double getSize() {
            long elapsed = System.currentTimeMillis() - start;
            return elapsed >= millis ? to : from + (to - from) * elapsed / millis;
        }

        public void setSize(double newSize) { setSize(newSize, 0); }

        public synchronized void setSize(double newSize, long seconds) {
            from = getSize();
            to = Math.min(6.0E7, Math.max(1, newSize));
            start = System.currentTimeMillis();
            millis = Math.max(0, seconds) * 1000;
        }

        public synchronized Location getCenter() { return center.clone(); }
        /**
         * The given x and z are kept as they are, whereas CraftBukkit clamps the center to the
         * world's coordinate limits.
         */
        public synchronized void setCenter(Location location) { center = new Location(ConsoleWorld.this, location.getX(), 0, location.getZ()); }
    }

    private final class ConsoleBlock implements Block {
        private final int x, y, z;

        ConsoleBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        private List<Integer> key() { return List.of(x, y, z); }

        public Material getType() { return blocks.getOrDefault(key(), Material.AIR); }
        public byte getData() { return data.getOrDefault(key(), (byte) 0); }

        /**
         * Unlike a server's setType, this runs no physics and no neighbour updates.
         */
        public void setType(Material type) {
            data.remove(key());
            spawners.remove(key());
            if (type == Material.AIR)
                blocks.remove(key());
            else
                blocks.put(key(), type);
        }

        public BlockState getState() { return getType() == Material.SPAWNER ? new Spawner(this) : new State(this); }
        public World getWorld() { return ConsoleWorld.this; }
        public boolean equals(Object obj) { return obj instanceof ConsoleBlock block && block.getWorld() == getWorld() && block.key().equals(key()); }
        public int hashCode() { return Objects.hash(name, x, y, z); }
    }

    private class State implements BlockState {
        private final ConsoleBlock block;
        private final Material type;
        private byte rawData;

        State(ConsoleBlock block) {
            this.block = block;
            this.type = block.getType();
            this.rawData = data.getOrDefault(block.key(), (byte) 0);
        }

        public void setRawData(byte data) { this.rawData = data; }

        // Writes the snapshot back unless the block changed type since it was taken.
        public boolean update() {
            if (block.getType() != type)
                return false;
            if (type != Material.AIR)
                data.put(block.key(), rawData);
            if (this instanceof Spawner spawner)
                spawners.put(block.key(), spawner.spawnedType);
            return true;
        }
    }

    private final class Spawner extends State implements CreatureSpawner {
        private EntityType spawnedType;

        Spawner(ConsoleBlock block) {
            super(block);
            this.spawnedType = spawners.getOrDefault(block.key(), EntityType.PIG); // a new spawner spawns pigs, as in Minecraft
        }

        public EntityType getSpawnedType() { return spawnedType; }

        public void setSpawnedType(EntityType creatureType) {
            if (creatureType == null || creatureType == EntityType.UNKNOWN)
                throw new IllegalArgumentException("Can't spawn EntityType " + creatureType + " from mobspawners!");
            spawnedType = creatureType;
        }
    }
}
