/*
 * Closes the sender's island. execute requires an island and the CLOSE_ISLAND permission, and on
 * failure sends the matching Locale message and stops. If both checks pass, it locks the island
 * and confirms with ISLAND_CLOSED. The static block fills intConstants before texts, because texts
 * is sized and indexed from it and the decoders read it. Aliases, permission and usage come from
 * texts, and tab completion builds no list.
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
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.CommandSender;

public final class CmdClose implements ICommand {
    /**
     * Four decoded strings: indices 0 and 1 are aliases, 2 is the permission node and 3 the usage
     * text.
     */
    private static String[] texts;
    /**
     * Index and size table; its entries, in order, work out to 2, 0, 1, 3, 4 and 8.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
        initTexts();
    }

    // Base64-decodes the text and decrypts it with DES, keyed by a digest of the key.
    private static String decryptDes(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher des = Cipher.getInstance("DES");
            // intConstants[0] = 2 is Cipher.DECRYPT_MODE. A failure prints its stack trace and
            // returns null.
            des.init(intConstants[0], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    @Override
    public void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(sender);
        Island island = superiorPlayer.getIsland();
        // Each guard sends its message and returns, so the island is locked only when both checks
        // pass.
        if (isNull(island)) {
            Locale.INVALID_ISLAND.send(superiorPlayer, new Object[intConstants[1]]);
            return;
        }
        if (isZero(superiorPlayer.hasPermission(IslandPermission.CLOSE_ISLAND) ? 1 : 0)) {
            Locale locale = Locale.NO_CLOSE_PERMISSION;
            Object[] os = new Object[intConstants[2]];
            // The single placeholder is the role required for CLOSE_ISLAND.
            os[intConstants[1]] = island.getRequiredRole(IslandPermission.CLOSE_ISLAND);
            locale.send(superiorPlayer, os);
            return;
        }
        // intConstants[2] is 1, so setLocked receives true; the lock is applied before the
        // confirmation is sent.
        island.setLocked(intConstants[2] != 0);
        Locale.ISLAND_CLOSED.send(superiorPlayer, new Object[intConstants[1]]);
    }

    private static boolean isLess(int value, int other) {
        return value < other;
    }

    // Base64-decodes the text and decrypts it, keyed by a digest of the key.
    private static String decryptDefault(String text, String key) {
        try {
            // The whole digest is used as key material with no truncation, unlike decryptDes.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher des = Cipher.getInstance("");
            des.init(intConstants[0], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getPermission() {
        // intConstants[0] is 2, so the permission node is texts[2].
        return texts[intConstants[0]];
    }

    private static void initTexts() {
        // Sized from intConstants[4] = 4. texts[1] and texts[2] both come from decryptDes.
        texts = new String[intConstants[4]];
        texts[intConstants[1]] = decodeXor("", "");
        texts[intConstants[2]] = decryptDes("", "");
        texts[intConstants[0]] = decryptDes("", "");
        texts[intConstants[3]] = decryptDefault("", "");
    }

    @Override
    public String getDescription(java.util.Locale locale) {
        return Locale.COMMAND_DESCRIPTION_CLOSE.getMessage(new Object[intConstants[1]]);
    }

    @Override
    public int getMaxArgs() {
        // getMaxArgs and getMinArgs both return 1, so exactly one argument is accepted.
        return intConstants[2];
    }

    @Override
    public String getUsage(java.util.Locale locale) {
        return texts[intConstants[3]];
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = "  ".length();
        // The left side is 187 ^ 174 = 21, and the right side is 0x2d ^ 0x38 = 21 XORed with -1,
        // its complement. Their AND is 0, so this entry is 0.
        intConstants[1] = (86 + 185 - 124 + 40 ^ 81 + 91 - 131 + 133) & (0x1a ^ 0x37 ^ (0x4a ^ 0x72) ^ -" ".length());
        intConstants[2] = " ".length();
        intConstants[3] = "   ".length();
        // 146 ^ 150 gives 4, the length of texts.
        intConstants[4] = 5 + 72 - -43 + 26 ^ 107 + 131 - 172 + 84;
        // 171 ^ 163 gives 8, the DES key length.
        intConstants[5] = 163 + 147 - 268 + 129 ^ 75 + 145 - 153 + 96;
    }

    @Override
    public List<String> getAliases() {
        // A two-element array (intConstants[0] = 2) holding texts[0] and texts[1], wrapped as a
        // fixed-size list.
        String[] ss = new String[intConstants[0]];
        ss[intConstants[1]] = texts[intConstants[1]];
        ss[intConstants[2]] = texts[intConstants[2]];
        return Arrays.asList(ss);
    }

    @Override
    public List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
        // No suggestion list is built; null is returned for every input.
        return null;
    }

    @Override
    public int getMinArgs() {
        return intConstants[2];
    }

    @Override
    public boolean canBeExecutedByConsole() {
        // intConstants[1] is 0, so this is false and only players can run the command.
        return intConstants[1] != 0;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXor(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] cs = text.toCharArray();
        int length = cs.length;
        int charIndex = intConstants[1];
        while (isLess(charIndex, length)) {
            char c = cs[charIndex];
            // Both indexes start at intConstants[1] = 0 and step together, so character i is XORed
            // with key[i % key length]; with a four-character key, character 5 uses key[1].
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            charIndex++;
            "".length();
            if (((" ".length() ^ (0x73 ^ 0x23)) & (0x26 ^ 0x37 ^ (0xdd ^ 0x9d) ^ -" ".length())) != 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
