/*
 * Drives the island sub-commands on the shared server, then checks the island's state and the last
 * message each player got. command finds a registered sub-command by its class. run calls that
 * sub-command's execute directly. island sends arguments through the handler's onCommand, the way
 * a typed /island would. One test builds its own handler with an extra command to test
 * permissions, console use, and case in aliases.
 */
package com.bgsoftware.superiorskyblock.commands;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.PluginTestBase;
import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.commands.command.CmdBan;
import com.bgsoftware.superiorskyblock.commands.command.CmdBiome;
import com.bgsoftware.superiorskyblock.commands.command.CmdClose;
import com.bgsoftware.superiorskyblock.commands.command.CmdLeave;
import com.bgsoftware.superiorskyblock.commands.command.CmdMembers;
import com.bgsoftware.superiorskyblock.menu.IslandBiomesMenu;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CommandsTest extends PluginTestBase {

    private static ICommand command(Class<? extends ICommand> type) {
        // Returns the first registered sub-command of the given class; if none is registered,
        // orElseThrow fails the test with NoSuchElementException.
        return plugin.getCommands().getSubCommands().stream().filter(type::isInstance).findFirst().orElseThrow();
    }

    private static void run(Class<? extends ICommand> type, ConsolePlayer player, String... args) {
        // Calls execute directly, so the handler's onCommand does no dispatch here.
        command(type).execute(plugin, player, args);
    }

    private static boolean island(CommandSender sender, String... args) {
        // Passes the plugin's "island" command and its label, as the server does for a typed
        // command.
        return plugin.getCommands().onCommand(sender, plugin.getCommand("island"), "island", args);
    }

    @Test
    void theStartRegistersTheFiveCommandsInOrder() {
        List<Class<?>> types = plugin.getCommands().getSubCommands().stream().<Class<?>>map(Object::getClass).toList();
        // The exact order is asserted, so adding a command or changing the order of registration
        // breaks this test.
        assertEquals(List.of(CmdLeave.class, CmdMembers.class, CmdBan.class, CmdBiome.class, CmdClose.class), types);
    }

    // The leave command's hidden alias is "", so "/island " with an empty first argument reaches it.
    @Test
    void aMemberLeavesThroughTheIslandCommand() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        ConsolePlayer member = newMember(island, "Member", PlayerRole.MEMBER);

        island(member, "");

        assertFalse(island.isMember(SSuperiorPlayer.of(member)));
        // The leaver is told they left, and the owner is told who left.
        assertEquals(Locale.LEFT_ISLAND.getMessage(), lastMessage(member));
        assertEquals(Locale.LEAVE_ANNOUNCEMENT.getMessage(member.getName()), lastMessage(owner));
    }

    @Test
    void theLeaderCannotLeave() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);

        run(CmdLeave.class, owner, "");

        // The leader stays a member and is only sent the leader-cannot-leave message.
        assertTrue(island.isMember(SSuperiorPlayer.of(owner)));
        assertEquals(Locale.LEAVE_ISLAND_AS_LEADER.getMessage(), lastMessage(owner));
    }

    @Test
    void banOfALowerRoleBansAndTellsThem() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        ConsolePlayer member = newMember(island, "Member", PlayerRole.MEMBER);

        // The target's name is the second argument; the first argument is the sub-command's slot.
        run(CmdBan.class, owner, "", member.getName());

        assertTrue(island.isBanned(SSuperiorPlayer.of(member)));
        assertFalse(island.isMember(SSuperiorPlayer.of(member)));
        // The banned member is told who banned them. The owner gets the announcement with the
        // banned name first and the banner second.
        assertEquals(Locale.GOT_BANNED.getMessage(owner.getName()), lastMessage(member));
        assertEquals(Locale.BAN_ANNOUNCEMENT.getMessage(member.getName(), owner.getName()), lastMessage(owner));
    }

    @Test
    void banOfAnEqualRoleIsRefused() {
        Island island = newIsland(newPlayer("Owner"));
        ConsolePlayer moderator = newMember(island, "Moderator", PlayerRole.MODERATOR);
        ConsolePlayer other = newMember(island, "Other", PlayerRole.MODERATOR);

        // Moderators share a role, and a ban needs a strictly lower role, so nothing is banned and
        // the refusal names the rule.
        run(CmdBan.class, moderator, "", other.getName());

        assertFalse(island.isBanned(SSuperiorPlayer.of(other)));
        assertEquals(Locale.BAN_PLAYERS_WITH_LOWER_ROLE.getMessage(), lastMessage(moderator));
    }

    @Test
    void banOfAnUnknownPlayerNamesThem() {
        ConsolePlayer owner = newPlayer("Owner");
        newIsland(owner);

        run(CmdBan.class, owner, "", "Nobody");

        // The reply repeats the unknown name as it was typed.
        assertEquals(Locale.INVALID_PLAYER.getMessage("Nobody"), lastMessage(owner));
    }

    @Test
    void banCompletesTheMembersWithALowerRole() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        ConsolePlayer moderator = newMember(island, "Moderator", PlayerRole.MODERATOR);
        ConsolePlayer member = newMember(island, "Member", PlayerRole.MEMBER);

        // The prefix "mem" matches "Member<n>", so matching ignores case. Only the member, who
        // ranks below the moderator, is offered. The member has nobody lower, so they get an empty
        // list.
        assertEquals(List.of(member.getName()), command(CmdBan.class).tabComplete(plugin, moderator, new String[]{"", "mem"}));
        assertEquals(Collections.emptyList(), command(CmdBan.class).tabComplete(plugin, member, new String[]{"", ""}));
    }

    @Test
    void closeLocksTheIsland() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);

        run(CmdClose.class, owner, "");

        // The leader's close both locks the island and confirms it with a message.
        assertTrue(island.isLocked());
        assertEquals(Locale.ISLAND_CLOSED.getMessage(), lastMessage(owner));
    }

    @Test
    void biomeOpensTheBiomesMenuForAllowedRolesOnly() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        ConsolePlayer member = newMember(island, "Member", PlayerRole.MEMBER);

        // The member is refused first, so no inventory opens for them. The refusal names ADMIN as
        // the lowest role allowed.
        run(CmdBiome.class, member, "");
        run(CmdBiome.class, owner, "");

        assertNull(member.getOpenInventory());
        assertEquals(Locale.NO_SET_BIOME_PERMISSION.getMessage(PlayerRole.ADMIN), lastMessage(member));
        // For the owner, the open inventory's top holder must be the biomes menu.
        assertInstanceOf(IslandBiomesMenu.class, owner.getOpenInventory().getTopInventory().getHolder());
    }

    // The members command dispatches "island <hidden name>": with the name blank, no command is found.
    @Test
    void membersRunsItsSubCommand() {
        ConsolePlayer owner = newPlayer("Owner");
        newIsland(owner);

        run(CmdMembers.class, owner, "");

        assertEquals(Locale.UNKNOWN_COMMAND.getMessage(), lastMessage(owner));
    }

    @Test
    void theConsoleCannotRunPlayerCommands() {
        // The console goes through the handler like a player; the test then reads the console's
        // own last message.
        island(server.getConsoleSender(), "");
        assertEquals(Locale.PLAYERS_ONLY.getMessage(), server.getConsoleSender().getMessages().get(server.getConsoleSender().getMessages().size() - 1));
    }

    // No registered command has a permission of its own (theirs are hidden), so a probe command stands in.
    @Test
    void aPermissionNotHeldIsRefusedAndAliasesIgnoreCase() {
        // The probe command is registered on this new handler only, and is dispatched through it
        // directly.
        CommandsHandler handler = new CommandsHandler(plugin);
        List<String> ran = new ArrayList<>();
        handler.registerCommand(new ICommand() {
            // A null alias comes before "probe", so matching has to pass over null entries to
            // reach the real alias.
            public List<String> getAliases() { return Arrays.asList(null, "probe"); }
            public String getPermission() { return "probe.use"; }
            public String getUsage(java.util.Locale locale) { return "probe"; }
            public String getDescription(java.util.Locale locale) { return ""; }
            public int getMinArgs() { return 1; }
            public int getMaxArgs() { return 1; }
            public boolean canBeExecutedByConsole() { return true; }
            public void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) { ran.add(sender.getName()); }
            public List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) { return null; }
        });
        ConsolePlayer player = newPlayer("Player");

        // The first attempt is refused for lack of "probe.use". After the permission is added, the
        // same call runs the command.
        handler.onCommand(player, plugin.getCommand("island"), "island", new String[]{"PROBE"});
        assertEquals(Locale.NO_COMMAND_PERMISSION.getMessage(), lastMessage(player));
        player.addPermission("probe.use");
        handler.onCommand(player, plugin.getCommand("island"), "island", new String[]{"PROBE"});
        // The console may run the probe because canBeExecutedByConsole returns true; its sender
        // name is recorded as "CONSOLE".
        handler.onCommand(server.getConsoleSender(), plugin.getCommand("island"), "island", new String[]{"probe"});
        assertEquals(List.of(player.getName(), "CONSOLE"), ran);
        // "PROBE" reached the command above and "Pr" completes to "probe", so both alias matching
        // and completion ignore case.
        assertEquals(List.of("probe"), handler.onTabComplete(player, plugin.getCommand("island"), "island", new String[]{"Pr"}));
    }

    @Test
    void wrongArgumentCountsGetTheUsageAndUnknownNamesTheUnknownMessage() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        ConsolePlayer member = newMember(island, "Member", PlayerRole.MEMBER);

        // An extra argument beyond the maximum gives the usage message.
        island(member, "", "extra");
        assertEquals(Locale.COMMAND_USAGE.getMessage((Object) null), lastMessage(member));
        // An unknown name and an empty argument list both give the unknown-command message.
        island(member, "nothing");
        assertEquals(Locale.UNKNOWN_COMMAND.getMessage(), lastMessage(member));
        island(member);
        assertEquals(Locale.UNKNOWN_COMMAND.getMessage(), lastMessage(member));
        // None of the failed calls above removed the member from the island.
        assertTrue(island.isMember(SSuperiorPlayer.of(member)));
    }

}
