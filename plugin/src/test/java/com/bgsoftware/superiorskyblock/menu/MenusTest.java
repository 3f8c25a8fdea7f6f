/*
 * Exercises the plug-in's inventory menus on the console test server. A player opens a menu, and a
 * click is sent either as a "<name> click <slot>" command to server.handle or straight to a menu's
 * onClick. The tests then check titles, item names, sounds, messages and the island's state. The
 * last test and its helper stopsIn check, for menus that fail while loading, which exception init
 * throws and which class and method it passes through.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.PluginTestBase;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.Sound;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class MenusTest extends PluginTestBase {

    @Test
    void aClickInTheBiomesMenuSetsTheIslandBiome() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        // Opening also plays a sound, checked below as the first sound the owner received.
        IslandBiomesMenu.openInventory(SSuperiorPlayer.of(owner), null);

        assertEquals("\u00a72Island Biomes", owner.getOpenInventory().getTopInventory().getTitle());
        assertEquals(Sound.BLOCK_CHEST_OPEN, owner.getSounds().get(0));

        // Slot 1 holds the desert button, so this click sets the island biome to DESERT and sends
        // the changed-biome message for "desert". The later click on slot 20 leaves the biome as
        // it is.
        server.handle(owner.getName() + " click 1");
        assertEquals(Biome.DESERT, island.getBiome());
        assertEquals(Locale.CHANGED_BIOME.getMessage("desert"), lastMessage(owner));
        assertNotNull(owner.getOpenInventory().getItem(1), "the click is cancelled: the button stays");

        server.handle(owner.getName() + " click 20");
        assertEquals(Biome.DESERT, island.getBiome());
    }

    @Test
    void theMemberManageMenuNamesTheMemberAndItsRoleButtonStopsAtTheRoleMenu() {
        ConsolePlayer owner = newPlayer("Owner");
        ConsolePlayer member = newMember(newIsland(owner), "Member", PlayerRole.MEMBER);
        // The menu is built about the member but opened for the owner, so every check reads the
        // owner's open inventory.
        MemberManageMenu.createInventory(SSuperiorPlayer.of(member)).open(SSuperiorPlayer.of(owner), null);

        assertEquals("\u00a7l" + member.getName(), owner.getOpenInventory().getTopInventory().getTitle());
        assertEquals("\u00a7eChange the role of " + member.getName(), owner.getOpenInventory().getItem(4).getItemMeta().getDisplayName());

        server.handle(owner.getName() + " click 4");
        assertInstanceOf(MemberManageMenu.class, owner.getOpenInventory().getTopInventory().getHolder());
        // The role menu never loaded its inventory (its file name is hidden), so opening it stops there.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> MemberRoleMenu.openInventory(SSuperiorPlayer.of(owner), null, SSuperiorPlayer.of(member)));
        // The top stack frame being getInventory shows the exception came from reading the role
        // menu's inventory, not from building the arguments.
        assertEquals("getInventory", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    void confirmingADisbandDisbandsTheIslandOfThePlayerWhoClicks() throws Exception {
        ConsolePlayer first = newPlayer("First");
        ConsolePlayer second = newPlayer("Second");
        newIsland(first);
        Island secondIsland = newIsland(second);
        // Both players open the confirm menu, so the click below must act only on the player named
        // by the event.
        ConfirmDisbandMenu.openInventory(SSuperiorPlayer.of(first), null);
        ConfirmDisbandMenu.openInventory(SSuperiorPlayer.of(second), null);

        // Its inventory never loads (its file name is hidden), so the click goes straight to the menu that init() made;
        // the confirm slot stays 0.
        Field instance = ConfirmDisbandMenu.class.getDeclaredField("instance");
        // The menu object sits in a static field, read here by reflection so the test can call its
        // onClick directly.
        instance.setAccessible(true);
        ((ConfirmDisbandMenu) instance.get(null)).onClick(new InventoryClickEvent(first.getOpenInventory(),
                SlotType.CONTAINER, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL));
        // Only First, whose open inventory the event carries, loses an island; Second still has
        // the very same Island object.
        assertNull(SSuperiorPlayer.of(first).getIsland());
        assertSame(secondIsland, SSuperiorPlayer.of(second).getIsland());
    }

    // Where each menu with hidden file names stops loading on its hidden strings.
    @Test
    void theMenusWithHiddenNamesStopWhileLoading() {
        stopsIn(IslandRatingsMenu::init, NullPointerException.class, IslandRatingsMenu.class, "init"); // file name null
        stopsIn(MemberRoleMenu::init, NullPointerException.class, MemberRoleMenu.class, "init"); // file name null
        // file name "" is the data folder itself, read as an empty file; the GUI title is null
        stopsIn(ConfirmDisbandMenu::init, NullPointerException.class, FileUtil.class, "loadGUI");
        // the GUI loads with title ""; the title key is null
        stopsIn(IslandMembersMenu::init, IllegalArgumentException.class, IslandMembersMenu.class, "init");
    }

    /**
     * Searches every stack frame, not just the top one, so the failure may come from calls nested
     * below the named method.
     */
    private static void stopsIn(Runnable init, Class<? extends Throwable> type, Class<?> where, String method) {
        Throwable stop = assertThrows(type, init::run);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(where.getName())
                && frame.getMethodName().equals(method)), () -> "not stopped in " + where.getSimpleName() + "." + method);
    }

}
