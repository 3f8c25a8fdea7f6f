/*
 * Checks utilities against the running server. It covers number formatting with
 * BigDecimalFormatted, item reading with ItemSerializer, removal of a placed item, block positions
 * as text, tags as text and NBT, and the arithmetic of the mission counters. Many assertions fix
 * the exception a call throws today, so a change to one of these utilities shows up here first.
 */
package com.bgsoftware.superiorskyblock;

import com.bgsoftware.superiorskyblock.utils.BigDecimalFormatted;
import com.bgsoftware.superiorskyblock.utils.ItemSerializer;
import com.bgsoftware.superiorskyblock.utils.ItemUtil;
import com.bgsoftware.superiorskyblock.utils.StringUtil;
import com.bgsoftware.superiorskyblock.utils.jnbt.ByteTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.CompoundTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.DoubleTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.EndTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.IntArrayTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.IntTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.ListTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.LongTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.StringTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.Tag;
import com.bgsoftware.superiorskyblock.wrappers.SBlockPosition;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UtilitiesTest extends PluginTestBase {

    @Test
    void numberFormattingGoesAsFarAsItsHiddenStrings() {
        // StringUtil's number pattern is a hidden string (null): the class stops loading, and so does toString.
        assertThrows(LinkageError.class, () -> StringUtil.fancyFormat(BigDecimal.TEN));
        assertThrows(LinkageError.class, () -> BigDecimalFormatted.of(1).toString());
        // An int tag and a double tag keep their numbers, e.g. 1500 reads back as "1500" and 2.5
        // as 2.5.
        assertEquals("1500", BigDecimalFormatted.of(new IntTag(1500)).getAsString());
        assertEquals(2.5, BigDecimalFormatted.of(new DoubleTag(2.5)).doubleValue());
        // A long tag is rejected with IllegalArgumentException when the formatted number is built.
        assertThrows(IllegalArgumentException.class, () -> BigDecimalFormatted.of(new LongTag(3L)));
        // A string tag and sums pass through hidden strings (null) and stop there.
        assertThrows(NullPointerException.class, () -> BigDecimalFormatted.of(new StringTag("3")));
        assertThrows(NullPointerException.class, () -> BigDecimalFormatted.of(1).add(BigDecimal.ONE));
    }

    @Test
    void itemSerializerStopsAtItsHiddenKeys() {
        // The key of the type is hidden (null); the separator is hidden (empty), so "STONE" reads as the material "S".
        YamlConfiguration section = new YamlConfiguration();
        section.set("type", "STONE");
        assertThrows(IllegalArgumentException.class, () -> ItemSerializer.getItem(section));
        assertThrows(IllegalArgumentException.class, () -> ItemSerializer.getItem("STONE"));
        // A material that no name matches falls back to stone.
        assertEquals(Material.STONE, ItemSerializer.getItem("Q").getType());
    }

    @Test
    void placedItemIsTakenFromTheInventory() {
        ConsolePlayer player = newPlayer("Builder");
        // The inventory is cleared first, so the five stone land in slot 0, which the assertion
        // reads; placing 2 of them leaves 5 - 2 = 3.
        player.getInventory().clear();
        player.getInventory().addItem(new ItemStack(Material.STONE, 5));
        Block block = player.getLocation().getBlock();
        ItemStack placed = new ItemStack(Material.STONE, 2);
        // The event is built with this player and the stone stack as the item in hand, which is
        // what removeItem takes the amount from.
        ItemUtil.removeItem(placed, new BlockPlaceEvent(block, block.getState(), block, placed, player, true, EquipmentSlot.HAND));
        assertEquals(3, player.getInventory().getItem(0).getAmount());
    }

    @Test
    void blockPositionsToAndFromText() {
        SBlockPosition position = SBlockPosition.of("w", 1, 2, 3);
        // The separator is hidden (empty): text splits into single characters, so only one-digit coordinates read back.
        assertEquals(position, SBlockPosition.of("w123"));
        // Equal positions must also hash alike, or they would not work as map keys.
        assertEquals(position.hashCode(), SBlockPosition.of("w123").hashCode());
        // Changing one coordinate (3 to 4) makes the positions unequal.
        assertNotEquals(position, SBlockPosition.of("w", 1, 2, 4));
        // Multi-digit coordinates given as comma-separated text do not parse.
        assertThrows(NumberFormatException.class, () -> SBlockPosition.of("world,10,64,0"));
        assertEquals("wnull1null2null3", position.toString());
        World world = Bukkit.getWorld("world");
        // Converting a location keeps the floor of each coordinate. For example, 10.7 becomes 10,
        // 64.2 becomes 64 and -5.5 becomes -6, not -5, so negative values round down.
        assertEquals(new Location(world, 10, 64, -6), SBlockPosition.of(new Location(world, 10.7, 64.2, -5.5)).parse());
    }

    @Test
    void tagsAsTextAndNbt() {
        // List.of keeps the given order, and the string form below lists the elements in that
        // order.
        ListTag list = new ListTag(List.of(new IntTag(5), new StringTag("a"), new IntArrayTag(new int[]{1, 2}), new EndTag()));
        assertEquals("TAG_List: [TAG_Int: 5, TAG_String: a, TAG_Int_Array: [1, 2], TAG_End]", list.toString());
        // ByteTag's text is the bare number, without the "TAG_" prefix the other tags use.
        assertEquals("3", new ByteTag((byte) 3).toString());
        CompoundTag compound = new CompoundTag(new HashMap<>());
        compound.setTag("list", list);
        // A compound holding a list throws NullPointerException from toString.
        assertThrows(NullPointerException.class, compound::toString);
        // Round trips stop where ReflectionUtil splits the server's package name on a hidden string (null).
        assertThrows(LinkageError.class, () -> new IntTag(5).toNBT());
        assertThrows(LinkageError.class, () -> Tag.fromNBT(new Object()));
    }

    @Test
    void countersAddUp() {
        // Worked example: starting at 2, adding -5 gives -3, and adding the counter to itself
        // doubles that to -6.
        com.bgsoftware.superiorskyblock.missions.crafting.Counter crafted = new com.bgsoftware.superiorskyblock.missions.crafting.Counter(2);
        crafted.increase(-5);
        crafted.increase(crafted);
        assertEquals(-6, crafted.get());
        com.bgsoftware.superiorskyblock.missions.enchanting.Counter enchanted = new com.bgsoftware.superiorskyblock.missions.enchanting.Counter();
        // Int overflow is not checked: MAX_VALUE plus 1 wraps round to MIN_VALUE.
        enchanted.increase(Integer.MAX_VALUE);
        enchanted.increase(new com.bgsoftware.superiorskyblock.missions.enchanting.Counter(1));
        assertEquals(Integer.MIN_VALUE, enchanted.get());
        // Adding a null counter throws NullPointerException.
        assertThrows(NullPointerException.class, () -> enchanted.increase(null));
    }

}
