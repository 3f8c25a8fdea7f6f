/*
 * Checks island rules on the shared test server. It covers the order of roles, the role each
 * permission needs, and that kick and ban remove membership. It also checks that a save followed
 * by a load through a fresh grid handler restores an island, and how language messages come out.
 * Each test makes its own uniquely named players and island through PluginTestBase, so members
 * from other tests do not interfere.
 */
package com.bgsoftware.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.enums.Rating;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.handlers.GridHandler;
import com.bgsoftware.superiorskyblock.island.SpawnIsland;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_13_R2.ConsolePlayer;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class IslandRulesTest extends PluginTestBase {

    @Test
    void rolesGoUpInOrderAndEndWithTheLeader() {
        // Roles rise from MEMBER to MODERATOR, and LEADER is last, with no next role, while ADMIN
        // is not last.
        assertEquals(PlayerRole.MODERATOR, PlayerRole.MEMBER.getNextRole());
        assertNull(PlayerRole.LEADER.getNextRole());
        assertTrue(PlayerRole.LEADER.isLastRole());
        assertFalse(PlayerRole.ADMIN.isLastRole());
        assertTrue(PlayerRole.MEMBER.isLessThan(PlayerRole.MODERATOR));
        // isLessThan is strict, so a role is never less than itself.
        assertFalse(PlayerRole.MODERATOR.isLessThan(PlayerRole.MODERATOR));
        // Index 0 of the players handler's role list is MEMBER, the lowest member role.
        assertEquals(PlayerRole.MEMBER, plugin.getPlayers().getRoles().get(0));
    }

    @Test
    void permissionNeedsTheRequiredRoleOnThatIsland() {
        ConsolePlayer owner = newPlayer("Owner");
        Island island = newIsland(owner);
        SuperiorPlayer member = SSuperiorPlayer.of(newMember(island, "Member", PlayerRole.MEMBER));
        SuperiorPlayer moderator = SSuperiorPlayer.of(newMember(island, "Moderator", PlayerRole.MODERATOR));
        SuperiorPlayer stranger = SSuperiorPlayer.of(newPlayer("Stranger"));

        // BAN_MEMBER needs MODERATOR, so the member fails and the moderator passes. CLOSE_ISLAND
        // needs a role above moderator, which the owner holds as leader.
        assertEquals(PlayerRole.MODERATOR, island.getRequiredRole(IslandPermission.BAN_MEMBER));
        assertFalse(member.hasPermission(IslandPermission.BAN_MEMBER));
        assertTrue(moderator.hasPermission(IslandPermission.BAN_MEMBER));
        assertFalse(moderator.hasPermission(IslandPermission.CLOSE_ISLAND));
        assertTrue(SSuperiorPlayer.of(owner).hasPermission(IslandPermission.CLOSE_ISLAND));
        // The stranger belongs to no island, so this island refuses them and getIslandRole falls
        // back to GUEST.
        assertFalse(island.hasPermission(stranger, IslandPermission.BAN_MEMBER));
        assertEquals(PlayerRole.GUEST, stranger.getIslandRole());
    }

    @Test
    void banAndKickTakeAwayTheMembership() {
        Island island = newIsland(newPlayer("Owner"));
        SuperiorPlayer kicked = SSuperiorPlayer.of(newMember(island, "Kicked", PlayerRole.MEMBER));
        SuperiorPlayer banned = SSuperiorPlayer.of(newMember(island, "Banned", PlayerRole.MEMBER));

        // Kick and ban both clear the player's island, but only ban records the player as banned.
        island.kickMember(kicked);
        island.banMember(banned);

        assertNull(kicked.getIsland());
        assertFalse(island.isBanned(kicked));
        assertNull(banned.getIsland());
        assertTrue(island.isBanned(banned));
        // After both removals only the owner is left, hence a count of 1.
        assertEquals(1, island.getAllMembers().size());
    }

    @Test
    void theDataFileKeepsTheIslandsAcrossARestart() {
        ConsolePlayer owner = newPlayer("Saved");
        Island island = newIsland(owner);
        SuperiorPlayer admin = SSuperiorPlayer.of(newMember(island, "Admin", PlayerRole.ADMIN));
        SuperiorPlayer banned = SSuperiorPlayer.of(newPlayer("Banned"));
        // The banned player was never a member; banning still records them, and the reload below
        // must keep that record.
        island.banMember(banned);
        island.setLocked(true);
        island.setRating(admin.getUniqueId(), Rating.FOUR_STARS);
        island.setBiome(Biome.DESERT);

        // Saves to the data file, then a new GridHandler reads it back. The loaded island must
        // therefore be a different object with the same roles, ban, lock, rating, biome and
        // center.
        plugin.getGrid().saveIslands();
        Island loaded = new GridHandler(plugin).getIsland(SSuperiorPlayer.of(owner));

        assertNotNull(loaded);
        assertNotSame(island, loaded);
        assertEquals(PlayerRole.ADMIN, loaded.getRole(admin.getUniqueId()));
        assertEquals(PlayerRole.LEADER, loaded.getRole(owner.getUniqueId()));
        assertTrue(loaded.isBanned(banned));
        assertTrue(loaded.isLocked());
        // One four-star rating gives a total rating of 4.
        assertEquals(4, loaded.getTotalRating());
        assertEquals(Biome.DESERT, loaded.getBiome());
        assertEquals(island.getCenter(), loaded.getCenter());
    }

    @Test
    void theSpawnIslandStopsOnItsHiddenLocationSeparator() {
        // SBlockPosition.of splits the configured location on a hidden separator, which is blank.
        assertThrows(NumberFormatException.class, () -> new SpawnIsland(plugin));
        // After the failed construction, the grid holds no spawn island.
        assertNull(plugin.getGrid().getSpawnIsland());
    }

    @Test
    void messagesTakeTheirArgumentsAndTheLangFileItsComments() throws Exception {
        // Arguments fill the placeholders in order: first the banned player, then the one who
        // banned. The colour code comes back already in its section-sign form.
        assertEquals("\u00a7eAnna was banned from the island by Ben.", Locale.BAN_ANNOUNCEMENT.getMessage("Anna", "Ben"));
        assertFalse(Locale.INVALID_ISLAND.isEmpty());

        // Reads the lang.yml written into the data folder. The comment line must stay directly
        // above its key, with the key's text kept as written.
        String lang = new String(Files.readAllBytes(new File(plugin.getDataFolder(), "lang.yml").toPath()));
        assertTrue(lang.contains("# Called when running the /is ban command.\nNO_BAN_PERMISSION: '&cOnly a {0} or higher can ban players.'"), lang);
    }

}
