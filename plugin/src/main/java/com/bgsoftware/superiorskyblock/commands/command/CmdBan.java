/*
 * Implements the island ban subcommand. execute runs its guards in order: the sender must have an
 * island, must hold BAN_MEMBER, the named target must exist, an island member must rank below the
 * sender, and the target must not already be banned. The first failing guard sends its Locale
 * message and stops the command. If every guard passes, it bans the target, tells the online
 * island members and then tells the target. The static block fills intConstants before texts,
 * because texts is sized and indexed from intConstants and every decoder reads it. Alias,
 * permission and usage are then served from texts.
 */
package com.bgsoftware.superiorskyblock.commands.command;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.commands.ICommand;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class CmdBan implements ICommand {
    /**
     * Index and size table read throughout the class. Working out the expressions in
     * initIntConstants gives the entries 0, 1, 2, 3 and 8.
     */
    private static int[] intConstants;
    /**
     * Three strings decoded at class load: index 0 is the alias, 1 the permission node and 2 the
     * usage text.
     */
    private static String[] texts;

    static {
        // Must run before initTexts, because initTexts takes its array size from intConstants[3]
        // and every decoder reads intConstants.
        initIntConstants();
        initTexts();
    }

    /**
     * Conditions in this class are turned into 1 or 0 with a ternary and then tested through these
     * int helpers, so isTrue(x ? 1 : 0) simply means x.
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    @Override
    public int getMinArgs() {
        // getMinArgs and getMaxArgs both return intConstants[2], which is 2, so exactly two
        // arguments are accepted; execute reads the target name from args[1].
        return intConstants[2];
    }

    @Override
    public String getPermission() {
        return texts[intConstants[1]];
    }

    private static boolean isEqual(int value, int other) {
        return value == other;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXor(String text, String key) {
        // The text is Base64-decoded and read as UTF-8 before any XOR, so the key is applied to
        // characters rather than raw bytes.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] cs = text.toCharArray();
        int length = cs.length;
        int charIndex = intConstants[0];
        while (isLess(charIndex, length)) {
            char c = cs[charIndex];
            // keyIndex and charIndex both start at intConstants[0] = 0 and advance together, so
            // character i is XORed with key[i % key length]; with a three-character key, character
            // 4 uses key[1].
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            charIndex++;
            "".length();
            if ("  ".length() < -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Override
    public void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(sender);
        Island island = superiorPlayer.getIsland();
        // Each guard sends exactly one Locale message and returns, so nothing on the island
        // changes unless every check passes.
        if (isNull(island)) {
            // intConstants[0] is 0, so this is an empty argument array and the message fills no
            // placeholders.
            Locale.INVALID_ISLAND.send(superiorPlayer, new Object[intConstants[0]]);
            return;
        }
        if (isZero(superiorPlayer.hasPermission(IslandPermission.BAN_MEMBER) ? 1 : 0)) {
            Locale locale = Locale.NO_BAN_PERMISSION;
            Object[] os = new Object[intConstants[1]];
            // The single placeholder is the island role required for BAN_MEMBER, which tells the
            // sender what rank they lack.
            os[intConstants[0]] = island.getRequiredRole(IslandPermission.BAN_MEMBER);
            locale.send(superiorPlayer, os);
            return;
        }
        // Looks up the target by the name in args[1]; on a null result the typed name is echoed
        // back in INVALID_PLAYER.
        SuperiorPlayer targetPlayer = SSuperiorPlayer.of(args[intConstants[1]]);
        if (isNull(targetPlayer)) {
            Locale locale = Locale.INVALID_PLAYER;
            Object[] os = new Object[intConstants[1]];
            os[intConstants[0]] = args[intConstants[1]];
            locale.send(superiorPlayer, os);
            return;
        }
        // Only members of the sender's own island are held to the rank rule: a member whose role
        // is equal to or above the sender's is refused. Players from outside the island skip this
        // check.
        if (isTrue(superiorPlayer.getIsland().isMember(targetPlayer) ? 1 : 0)
                && isZero(targetPlayer.getIslandRole().isLessThan(superiorPlayer.getIslandRole()) ? 1 : 0)) {
            Locale.BAN_PLAYERS_WITH_LOWER_ROLE.send(superiorPlayer, new Object[intConstants[0]]);
            return;
        }
        // Refuses a repeat ban, so banMember is not called again and no second announcement goes
        // out.
        if (isTrue(island.isBanned(targetPlayer) ? 1 : 0)) {
            Locale.PLAYER_ALREADY_BANNED.send(superiorPlayer, new Object[intConstants[0]]);
            return;
        }
        // The ban is recorded before anyone is told, so every announcement follows the change to
        // the island.
        island.banMember(targetPlayer);
        Iterator iterator = island.getAllMembers().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            UUID uuid = (UUID) iterator.next();
            // Only online members are messaged; Bukkit.getPlayer is called after the online check,
            // so it looks up a connected player.
            if (isTrue(Bukkit.getOfflinePlayer(uuid).isOnline() ? 1 : 0)) {
                Locale locale = Locale.BAN_ANNOUNCEMENT;
                Player player = Bukkit.getPlayer(uuid);
                Object[] os = new Object[intConstants[2]];
                // BAN_ANNOUNCEMENT takes two placeholders: index 0 is the banned player's name and
                // index 1 the name of the member who issued the ban.
                os[intConstants[0]] = targetPlayer.getName();
                os[intConstants[1]] = superiorPlayer.getName();
                locale.send(player, os);
            }
            "".length();
            if ((0x6f ^ 0x6b) <= "  ".length()) {
                return;
            }
        }
        Locale locale = Locale.GOT_BANNED;
        Object[] os = new Object[intConstants[1]];
        // The target is told last, and the sole placeholder is the island owner's name, not the
        // name of the member who ran the command.
        os[intConstants[0]] = island.getOwner().getName();
        locale.send(targetPlayer, os);
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    @Override
    public String getUsage(java.util.Locale locale) {
        return texts[intConstants[2]];
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initTexts() {
        // Sized from intConstants[3] = 3, and the three slots are filled by three different
        // decoders.
        texts = new String[intConstants[3]];
        texts[intConstants[0]] = decryptDefault("", "");
        texts[intConstants[1]] = decryptDes("", "");
        texts[intConstants[2]] = decodeXor("", "");
    }

    @Override
    public boolean canBeExecutedByConsole() {
        // intConstants[0] is 0, so this returns false and only players can run the command.
        return intConstants[0] != 0;
    }

    @Override
    public List<String> getAliases() {
        return Collections.singletonList(texts[intConstants[0]]);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Base64-decodes the text and decrypts it with DES, keyed by a digest of the key.
    private static String decryptDes(String text, String key) {
        try {
            // The digest of the key string is cut to its first intConstants[4] = 8 bytes by
            // Arrays.copyOf before it is used as the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher des = Cipher.getInstance("DES");
            // Mode intConstants[2] = 2 is Cipher.DECRYPT_MODE in the JCE.
            des.init(intConstants[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from algorithm lookup to padding, prints the stack trace and yields
            // null, so the matching texts slot becomes null instead of class loading failing.
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        // Both XORs give 0x2e, and a value ANDed with its own complement is 0, so this entry is 0.
        intConstants[0] = (0x70 ^ 0x5e) & ~(0x96 ^ 0xb8);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        // 0xa5 ^ 0xad is 0x08, that is 8.
        intConstants[4] = 0xa5 ^ 0xad;
    }

    @Override
    public List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(sender);
        Island island = superiorPlayer.getIsland();
        // Suggestions are made only when args.length is 2, the sender has an island and the sender
        // holds BAN_MEMBER; in every other case an empty list is returned.
        if (isEqual(args.length, intConstants[2]) && isNotNull(island)
                && isTrue(superiorPlayer.hasPermission(IslandPermission.BAN_MEMBER) ? 1 : 0)) {
            List<String> list = new ArrayList<>();
            Iterator iterator = island.getAllMembers().iterator();
            while (isTrue(iterator.hasNext() ? 1 : 0)) {
                UUID uuid = (UUID) iterator.next();
                SuperiorPlayer targetPlayer = SSuperiorPlayer.of(uuid);
                // Only members ranked below the sender are offered, which matches the rank rule in
                // execute. The prefix test ignores case, so typing "st" offers a member named
                // "Steve".
                if (isTrue(targetPlayer.getIslandRole().isLessThan(superiorPlayer.getIslandRole()) ? 1 : 0)
                        && isTrue(targetPlayer.getName().toLowerCase().startsWith(args[intConstants[1]].toLowerCase()) ? 1 : 0)) {
                    list.add(targetPlayer.getName());
                    "".length();
                }
                "".length();
                if ((0x52 ^ 0x41 ^ (0xa ^ 0x1d)) <= "  ".length()) {
                    return null;
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public String getDescription(java.util.Locale locale) {
        // The locale argument is not used, and the message fills no placeholders.
        return Locale.COMMAND_DESCRIPTION_BAN.getMessage(new Object[intConstants[0]]);
    }

    // Base64-decodes the text and decrypts it, keyed by a digest of the key.
    private static String decryptDefault(String text, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as the key with no truncation.
            // Decryption uses the same mode, and failures are handled the same way.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher des = Cipher.getInstance("");
            des.init(intConstants[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getMaxArgs() {
        return intConstants[2];
    }
}
