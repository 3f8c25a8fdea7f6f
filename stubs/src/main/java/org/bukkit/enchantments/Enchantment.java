// Stand-in for the Bukkit API's org.bukkit.enchantments.Enchantment (a few of the real constants).
package org.bukkit.enchantments;

public abstract class Enchantment {
    public static final Enchantment DURABILITY = of("DURABILITY", 3);
    public static final Enchantment SILK_TOUCH = of("SILK_TOUCH", 1);
    public static final Enchantment MENDING = of("MENDING", 1);

    private static Enchantment of(String name, int maxLevel) {
        return new Enchantment() {
            public String getName() { return name; }
            public int getMaxLevel() { return maxLevel; }
        };
    }

    public abstract String getName();
    public abstract int getMaxLevel();
    /**
     * Start level is fixed at 1 for every constant in this stub, while Bukkit leaves it to each
     * enchantment.
     */
    public int getStartLevel() { return 1; }
    public String toString() { return "Enchantment[" + getName() + "]"; }
}
