/*
 * Holds message texts as public static String fields, each tagged with @Comment annotations that
 * carry a description. When the class loads, the static initializer first fills an int table, then
 * uses it to build a string table by calling one of three decoding helpers per entry, then copies
 * table entries into the public fields. The order is fixed: initConstantValues must finish before
 * initDecryptedStrings, since the latter reads the table for its array size, indices, key length
 * and cipher mode. The two DES helpers print the stack trace and return null when they fail, so a
 * field can end up null. The XOR helper catches nothing, so an exception from it aborts class
 * loading with ExceptionInInitializerError.
 */
package com.bgsoftware.superiorskyblock.config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every member is static and the class is final; the public fields are not final, so any code can
 * reassign them after the static initializer sets them.
 */
public final class LangComments {
    // Decrypts with DES, using the first bytes of the key's digest as the DES key; null on failure.
    private static String decryptDesWithDigestKey(String key,String digestKey) {
        try {
            // An unknown algorithm name throws NoSuchAlgorithmException here, which the catch
            // below turns into a null result.
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestKeyBytes=digest.digest(digestKey.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates the digest, or pads it with zero bytes if the digest is
            // shorter, to the length held in constantValues[8]; the DES cipher checks that key
            // size when init runs.
            byte[] desKeyBytes=Arrays.copyOf(digestKeyBytes, constantValues[8]);
            SecretKeySpec keySpec=new SecretKeySpec(desKeyBytes, "DES");
            // A bare "DES" transformation leaves the mode and padding to the provider's defaults,
            // so the input must have been produced with those same defaults.
            Cipher cipher=Cipher.getInstance("DES");
            // The operation mode comes from constantValues[2], so that entry must equal one of the
            // Cipher mode constants.
            cipher.init(constantValues[2],keySpec);
            // The input is Base64 text; malformed Base64 throws IllegalArgumentException, which is
            // caught below.
            byte[] bytes=Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8));
            // A wrong key or an input length that is not a whole number of cipher blocks throws
            // BadPaddingException or IllegalBlockSizeException, and the catch below handles both.
            byte[] desBytes=cipher.doFinal(bytes);
            // Byte sequences that are not valid UTF-8 become replacement characters instead of
            // throwing.
            return new String(desBytes, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // After the trace is printed to standard error, null is returned and stored as is in
            // decryptedStrings.
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts using the whole digest of the key as the secret key; null on failure.
    private static String decryptDesWithRawKey(String key,String desKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // Unlike the DES-with-digest helper, the full digest output is used with no
            // truncation, so the key length equals the digest length and must be one the cipher
            // accepts.
            byte[] desKeyBytes=digest.digest(desKey.getBytes(StandardCharsets.UTF_8));
            // The key's algorithm name is given here separately from the transformation below; the
            // two must name compatible algorithms or init throws.
            SecretKeySpec keySpec=new SecretKeySpec(desKeyBytes, "");
            Cipher cipher=Cipher.getInstance("");
            // Shares the same mode entry as the other DES helper, so changing constantValues[2]
            // affects both.
            cipher.init(constantValues[2],keySpec);
            byte[] bytes=Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8));
            byte[] desBytes=cipher.doFinal(bytes);
            return new String(desBytes, StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, from the algorithm lookup to doFinal, ends here and gives null.
            exception.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs each char with the repeating key.
    private static String decryptXorWithKey(String key,String xorKey) {
        // Base64 decoding runs first and is not wrapped in try/catch, so bad input throws
        // IllegalArgumentException straight out to the static initializer.
        key = new String(Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        // xorKey must contain at least one character; with zero characters the modulo below
        // divides by zero and throws ArithmeticException.
        char[] keyChars = xorKey.toCharArray();
        // keyIndex and charIndex both start from the same table entry and are incremented together
        // on every pass.
        int keyIndex = constantValues[0];
        char[] cs = key.toCharArray();
        int length = cs.length;
        int charIndex = constantValues[0];
        // Walks each UTF-16 char of the Base64-decoded text once, in order.
        while (isLessThan(charIndex, length)) {
            char c = cs[charIndex];
            // The key repeats through the modulo: with a three-char key, keyIndex values 3 and 4
            // reuse key chars 0 and 1. The XOR acts on chars after UTF-8 decoding, not on raw
            // bytes, and applying the same key a second time restores the input.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            charIndex++;
            "".length();
            if (" ".length() >= "  ".length()) {
                return null;
            }
        }
        // Returns the built text as a new String.
        return String.valueOf(sb);
    }

    /**
     * Int table filled by initConstantValues; its entries serve as array indices, the
     * decryptedStrings size, the DES key length and the cipher mode.
     */
    private static int[] constantValues;
    /**
     * Decoded texts indexed through constantValues; entries produced by a failed DES helper hold
     * null.
     */
    private static String[] decryptedStrings;

    static {
        // The int table must exist before the string table is built, and both must exist before
        // the fields below are read.
        initConstantValues();
        initDecryptedStrings();
        // Each field reads decryptedStrings at the index held in its matching constantValues
        // entry; an index beyond the array size set in initDecryptedStrings throws
        // ArrayIndexOutOfBoundsException and aborts class loading.
        HEADER = decryptedStrings[constantValues[0]];
        JOIN_WHILE_IN_ISLAND = decryptedStrings[constantValues[1]];
        ADMIN_HELP_HEADER = decryptedStrings[constantValues[2]];
        ADMIN_DEPOSIT_MONEY = decryptedStrings[constantValues[3]];
        PLAYER_NOT_ONLINE = decryptedStrings[constantValues[4]];
        GLOBAL_MESSAGE_SENT = decryptedStrings[constantValues[5]];
        RELOAD_PROCCESS_REQUEST = decryptedStrings[constantValues[6]];
        SAVE_PROCCESS_REQUEST = decryptedStrings[constantValues[7]];
        TOGGLED_SCHEMATIC_ON = decryptedStrings[constantValues[8]];
        CHANGED_CROP_GROWTH = decryptedStrings[constantValues[9]];
        CHANGED_HOPPERS_LIMIT = decryptedStrings[constantValues[10]];
        CHANGED_MOB_DROPS = decryptedStrings[constantValues[11]];
        CHANGED_ISLAND_SIZE = decryptedStrings[constantValues[12]];
        CHANGED_SPAWNER_RATES = decryptedStrings[constantValues[13]];
        CHANGED_TEAM_LIMIT = decryptedStrings[constantValues[14]];
        MAXIMUM_LEVEL = decryptedStrings[constantValues[15]];
        NO_BAN_PERMISSION = decryptedStrings[constantValues[16]];
        NO_SET_BIOME_PERMISSION = decryptedStrings[constantValues[17]];
        NO_CLOSE_PERMISSION = decryptedStrings[constantValues[18]];
        ISLAND_CREATE_PROCCESS_REQUEST = decryptedStrings[constantValues[19]];
        NO_DEMOTE_PERMISSION = decryptedStrings[constantValues[20]];
        NO_DEPOSIT_PERMISSION = decryptedStrings[constantValues[21]];
        NO_DISBAND_PERMISSION = decryptedStrings[constantValues[22]];
        PLAYER_EXPEL_BYPASS = decryptedStrings[constantValues[23]];
        NO_INVITE_PERMISSION = decryptedStrings[constantValues[24]];
        NO_KICK_PERMISSION = decryptedStrings[constantValues[25]];
        LEAVE_ISLAND_AS_LEADER = decryptedStrings[constantValues[26]];
        NO_OPEN_PERMISSION = decryptedStrings[constantValues[27]];
        TOGGLED_PANEL_ON = decryptedStrings[constantValues[28]];
        NO_PERMISSION_CHECK_PERMISSION = decryptedStrings[constantValues[29]];
        NO_PROMOTE_PERMISSION = decryptedStrings[constantValues[30]];
        RECALC_PROCCESS_REQUEST = decryptedStrings[constantValues[31]];
        NO_SET_DISCORD_PERMISSION = decryptedStrings[constantValues[32]];
        NO_SET_PAYPAL_PERMISSION = decryptedStrings[constantValues[33]];
        NO_PERMISSION_SET_PERMISSION = decryptedStrings[constantValues[34]];
        SELF_ROLE_CHANGE = decryptedStrings[constantValues[35]];
        ISLAND_INFO_HEADER = decryptedStrings[constantValues[36]];
        ISLAND_TEAM_STATUS_HEADER = decryptedStrings[constantValues[37]];
        TOGGLED_TEAM_CHAT_ON = decryptedStrings[constantValues[38]];
        TELEPORTED_SUCCESS = decryptedStrings[constantValues[39]];
        TOGGLED_WORLD_BORDER_ON = decryptedStrings[constantValues[40]];
        NO_WITHDRAW_PERMISSION = decryptedStrings[constantValues[41]];
        ISLAND_HELP_HEADER = decryptedStrings[constantValues[42]];
        NO_COMMAND_PERMISSION = decryptedStrings[constantValues[43]];
        UNKNOWN_COMMAND = decryptedStrings[constantValues[44]];
        COMMAND_USAGE = decryptedStrings[constantValues[45]];
        NOT_ENOUGH_MONEY_TO_UPGRADE = decryptedStrings[constantValues[46]];
        REACHED_HOPPERS_LIMIT = decryptedStrings[constantValues[47]];
        ISLAND_PROTECTED = decryptedStrings[constantValues[48]];
        HIT_TEAM_MEMBER = decryptedStrings[constantValues[49]];
        ALREADY_IN_ISLAND = decryptedStrings[constantValues[50]];
        PLAYER_NOT_INSIDE_ISLAND = decryptedStrings[constantValues[51]];
        INVALID_SIZE = decryptedStrings[constantValues[52]];
        ROLE_GUEST = decryptedStrings[constantValues[53]];
        ISLAND_CALC_ANNOUNCEMENT = decryptedStrings[constantValues[54]];
        ISLAND_SAVE_ANNOUNCEMENT = decryptedStrings[constantValues[55]];
        PLAYER_JOIN_ANNOUNCEMENT = decryptedStrings[constantValues[56]];
    }

    private static void initConstantValues() {
        // Indices 0 through 57 are filled; entry 57 is read only as the size of decryptedStrings.
        constantValues = new int[58];
        // Java gives & higher precedence than ^, and unary minus applies to the length before the
        // & is evaluated.
        constantValues[0] = (0x52 ^ 0x60 ^ (0x74 ^ 0x10)) & (0x74 ^ 0x6a ^ (0xc6 ^ 0x8e) ^ -" ".length());
        // Entries 1 to 3 are the lengths of string literals holding one, two and three spaces.
        constantValues[1] = " ".length();
        constantValues[2] = "  ".length();
        constantValues[3] = "   ".length();
        constantValues[4] = 0x16 ^ 0x45 ^ (0x76 ^ 0x21);
        constantValues[5] = 0x6e ^ 0x6b;
        // The additive operators bind tighter than ^, so each sum is evaluated in full before the
        // two results are XORed.
        constantValues[6] = 46 + 146 - 54 + 15 ^ 136 + 31 - 119 + 111;
        constantValues[7] = 0x2d ^ 0x62 ^ (0x45 ^ 0xd);
        constantValues[8] = 12 + 65 - 38 + 132 ^ 29 + 61 - 19 + 92;
        constantValues[9] = 0x67 ^ 0x6e;
        constantValues[10] = 109 + 31 - 21 + 9 ^ 14 + 108 - 82 + 98;
        constantValues[11] = 12 + 150 - 155 + 147 ^ 63 + 57 - 99 + 124;
        constantValues[12] = 0x74 ^ 0x78;
        constantValues[13] = 0x3f ^ 0x32;
        constantValues[14] = 0x66 ^ 0x68;
        constantValues[15] = 0xcb ^ 0x9a ^ (0x46 ^ 0x18);
        constantValues[16] = 0xd1 ^ 0xc1;
        constantValues[17] = 0x4a ^ 0x5b;
        constantValues[18] = 0x63 ^ 0x30 ^ (0x28 ^ 0x69);
        constantValues[19] = 3 ^ 0x10;
        constantValues[20] = 0x8c ^ 0xc2 ^ (0x21 ^ 0x7b);
        constantValues[21] = 134 + 146 - 259 + 144 ^ 145 + 156 - 277 + 152;
        // Because & binds tighter than ^, the masked value on the right is computed first and then
        // XORed with the left pair.
        constantValues[22] = 0x31 ^ 0x27 ^ (0x18 ^ 0x3b) & ~(0xc ^ 0x2f);
        constantValues[23] = 0x38 ^ 0x2f;
        constantValues[24] = 0x39 ^ 0x32 ^ (0x37 ^ 0x24);
        constantValues[25] = 0x95 ^ 0x8c;
        constantValues[26] = 0x72 ^ 0x68;
        constantValues[27] = 138 + 155 - 167 + 93 ^ 75 + 110 - 96 + 103;
        constantValues[28] = 0x28 ^ 0x34;
        constantValues[29] = 0x23 ^ 0x3e;
        constantValues[30] = 0x6e ^ 0x7f ^ (0x4f ^ 0x40);
        constantValues[31] = 0xdd ^ 0xc2;
        constantValues[32] = 0x64 ^ 0x44;
        constantValues[33] = 0x6e ^ 0x4f;
        constantValues[34] = 0x48 ^ 0x6a;
        constantValues[35] = 5 + 129 - 38 + 38 ^ 19 + 122 - 8 + 32;
        constantValues[36] = 130 + 207 - 255 + 149 ^ 40 + 182 - 133 + 106;
        constantValues[37] = 0x4c ^ 0x69;
        constantValues[38] = 0x74 ^ 0x49 ^ (0x97 ^ 0x8c);
        constantValues[39] = 0x5d ^ 0x7a;
        constantValues[40] = 0xb ^ 0x23;
        constantValues[41] = 0x17 ^ 0x3e;
        constantValues[42] = 0x66 ^ 0x5f ^ (6 ^ 0x15);
        constantValues[43] = 0x91 ^ 0xb0 ^ (0x2e ^ 0x24);
        constantValues[44] = 0xa7 ^ 0x8b;
        constantValues[45] = 0x27 ^ 0x1b ^ (0xc ^ 0x1d);
        constantValues[46] = 0x3a ^ 0x14;
        constantValues[47] = 88 + 56 - 128 + 127 ^ 91 + 0 - -49 + 20;
        constantValues[48] = 0xa4 ^ 0x98 ^ (0x7d ^ 0x71);
        constantValues[49] = 4 ^ 0x35;
        constantValues[50] = 0x69 ^ 0x2b ^ (0xb7 ^ 0xc7);
        constantValues[51] = 2 ^ 0x4b ^ (0xc4 ^ 0xbe);
        constantValues[52] = 0x35 ^ 0x33 ^ (0x73 ^ 0x41);
        constantValues[53] = 168 + 177 - 167 + 13 ^ 15 + 46 - 59 + 136;
        constantValues[54] = 8 ^ 0x3e;
        constantValues[55] = 0x91 ^ 0xa6;
        constantValues[56] = 0x84 ^ 0xbc;
        constantValues[57] = 0 ^ 0x35 ^ (0xae ^ 0xa2);
    }

    private static void initDecryptedStrings() {
        // The size from entry 57 must exceed every index used below and in the static initializer,
        // or an assignment throws.
        decryptedStrings=new String[constantValues[57]];
        // Each entry names the helper that matches how its text was encoded; swapping helpers
        // gives unreadable text or null.
        decryptedStrings[constantValues[0]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[1]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[2]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[3]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[4]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[5]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[6]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[7]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[8]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[9]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[10]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[11]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[12]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[13]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[14]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[15]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[16]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[17]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[18]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[19]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[20]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[21]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[22]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[23]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[24]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[25]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[26]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[27]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[28]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[29]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[30]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[31]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[32]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[33]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[34]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[35]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[36]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[37]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[38]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[39]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[40]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[41]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[42]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[43]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[44]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[45]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[46]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[47]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[48]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[49]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[50]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[51]] = decryptDesWithDigestKey("", "");
        decryptedStrings[constantValues[52]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[53]] = decryptXorWithKey("", "");
        decryptedStrings[constantValues[54]] = decryptDesWithRawKey("", "");
        decryptedStrings[constantValues[55]] = decryptXorWithKey("", "");
        // The last entry filled here is the one PLAYER_JOIN_ANNOUNCEMENT is later read from.
        decryptedStrings[constantValues[56]] = decryptDesWithRawKey("", "");
    }

    /**
     * Set from table entry 29, which the DES-with-digest helper fills, so it is null if that call
     * failed.
     */
    @Comment("Called when running the /is permissions command.")
    public static String NO_PERMISSION_CHECK_PERMISSION;

    @Comment.List({
            @Comment("######################################################"),
            @Comment("##                                                  ##"),
            @Comment("##                SuperiorSkyblock 2                ##"),
            @Comment("##                Developed by Kai_B                ##"),
            @Comment("##                                                  ##"),
            @Comment("######################################################")
    })
    public static String HEADER;

    /**
     * Plain strict less-than, used as the loop test in decryptXorWithKey.
     */
    private static boolean isLessThan(int value1, int value2) {
        return value1 < value2;
    }

    /**
     * Set from entry 40, filled by the DES-with-digest helper.
     */
    @Comment("Called when running the /is toggle command.")
    public static String TOGGLED_WORLD_BORDER_ON;

    @Comment("Called when running the /is disband or /is admin disband commands.")
    public static String NO_DISBAND_PERMISSION;

    @Comment("Called when running the /is admin msgall command.")
    public static String GLOBAL_MESSAGE_SENT;

    @Comment("Called when running the /is setrole command.")
    public static String SELF_ROLE_CHANGE;

    /**
     * Set from entry 1, which comes from the XOR helper, so a decoding error there throws instead
     * of leaving null.
     */
    @Comment("Called when running the /is accept command.")
    public static String JOIN_WHILE_IN_ISLAND;

    @Comment("Called when running the /is close command.")
    public static String NO_CLOSE_PERMISSION;

    @Comment("Called when building, destroying / interacting with unallowed blocks.")
    public static String ISLAND_PROTECTED;

    @Comment("Called when running the /is admin setmobdrops command.")
    public static String CHANGED_MOB_DROPS;

    /**
     * The last field assigned in the static initializer, from entry 56, which the DES-with-raw-key
     * helper fills.
     */
    @Comment("Called when a player joins/leave the server (for island-members only)")
    public static String PLAYER_JOIN_ANNOUNCEMENT;

    @Comment("Called when running the /is admin setsize command.")
    public static String CHANGED_ISLAND_SIZE;

    @Comment("Called when using the upgrades menu.")
    public static String NOT_ENOUGH_MONEY_TO_UPGRADE;

    @Comment("Called when running the /is leave command.")
    public static String LEAVE_ISLAND_AS_LEADER;

    @Comment("Called when running the /is withdraw command.")
    public static String NO_WITHDRAW_PERMISSION;

    @Comment("Called when running the /is kick command.")
    public static String NO_KICK_PERMISSION;

    /**
     * Set from entry 49, produced by the XOR helper.
     */
    @Comment("Called when hitting a team-mate.")
    public static String HIT_TEAM_MEMBER;

    @Comment("Called when running the /is deposit or /is admin deposit commands.")
    public static String NO_DEPOSIT_PERMISSION;

    @Comment("Called when running a command without the required permission.")
    public static String NO_COMMAND_PERMISSION;

    @Comment("Called when the calculate task finishes.")
    public static String ISLAND_CALC_ANNOUNCEMENT;

    @Comment("Called when running the /is invite command.")
    public static String NO_INVITE_PERMISSION;

    @Comment("Called when running the /is biome command or changing biome from gui.")
    public static String NO_SET_BIOME_PERMISSION;

    @Comment("Called when running the /is admin schematic command or selection positions for schematics.")
    public static String TOGGLED_SCHEMATIC_ON;

    @Comment("Called when running the /is save command.")
    public static String SAVE_PROCCESS_REQUEST;

    /**
     * Set from entry 3, filled by the DES-with-digest helper and therefore null if that call
     * failed.
     */
    @Comment("Called when running the /is admin deposit command.")
    public static String ADMIN_DEPOSIT_MONEY;

    @Comment("Called when an error is occurred because of a player already in an island.")
    public static String ALREADY_IN_ISLAND;

    @Comment("Called when the save task finishes.")
    public static String ISLAND_SAVE_ANNOUNCEMENT;

    @Comment("Called when running the /is setdiscord command.")
    public static String NO_SET_DISCORD_PERMISSION;

    @Comment("Called when running the /is team command.")
    public static String ISLAND_TEAM_STATUS_HEADER;

    @Comment("Called when reaching hoppers limit.")
    public static String REACHED_HOPPERS_LIMIT;

    /**
     * Set from entry 52, produced by the XOR helper.
     */
    @Comment("Called when an error is occurred because of a bad value.")
    public static String INVALID_SIZE;

    @Comment("Called when running the /is teamchat command.")
    public static String TOGGLED_TEAM_CHAT_ON;

    @Comment("Called when running the /is create command or creating a new island using gui.")
    public static String ISLAND_CREATE_PROCCESS_REQUEST;

    @Comment("Called when running the /is setpermission command.")
    public static String NO_PERMISSION_SET_PERMISSION;

    @Comment("Called when running the /is demote or /is admin demote commands.")
    public static String NO_DEMOTE_PERMISSION;

    @Comment("Called when running the /is teleport command.")
    public static String TELEPORTED_SUCCESS;

    @Comment("Called when running the /is expel command.")
    public static String PLAYER_EXPEL_BYPASS;

    @Comment("Called when running the /is admin setspawnerrates command.")
    public static String CHANGED_SPAWNER_RATES;

    /**
     * Set from entry 44, filled by the DES-with-digest helper.
     */
    @Comment("Called when running an unknown command.")
    public static String UNKNOWN_COMMAND;

    @Comment("Called when running the /is admin msg command.")
    public static String PLAYER_NOT_ONLINE;

    @Comment("Called when running the /is recalc command.")
    public static String RECALC_PROCCESS_REQUEST;

    @Comment("Called when running a command not in the required usage format.")
    public static String COMMAND_USAGE;

    /**
     * Set from entry 53, which comes from the XOR helper.
     */
    @Comment("Replacements for role names in messages, but not in command arguments!")
    public static String ROLE_GUEST;

    @Comment("Called when running the /is admin setupgrade command.")
    public static String MAXIMUM_LEVEL;

    @Comment("Called when running the /is panel toggle command.")
    public static String TOGGLED_PANEL_ON;

    @Comment("Called when running the /is ban command.")
    public static String NO_BAN_PERMISSION;

    @Comment("Called when running the /is open command.")
    public static String NO_OPEN_PERMISSION;

    /**
     * Set from entry 36, filled by the DES-with-digest helper.
     */
    @Comment("Called when running the /is show command.")
    public static String ISLAND_INFO_HEADER;

    @Comment("Called when an error is occurred because of a player not in the island.")
    public static String PLAYER_NOT_INSIDE_ISLAND;

    @Comment("ADMIN_HELP_HEADER")
    public static String ADMIN_HELP_HEADER;

    @Comment("Called when running the /is admin setcropgrowth command.")
    public static String CHANGED_CROP_GROWTH;

    @Comment("Called when running the /is admin sethopperslimit command.")
    public static String CHANGED_HOPPERS_LIMIT;

    @Comment("Called when running the /is promote or /is admin promote commands.")
    public static String NO_PROMOTE_PERMISSION;

    @Comment("Called when running the /is setpaypal command.")
    public static String NO_SET_PAYPAL_PERMISSION;

    /**
     * Set from entry 42, filled by the DES-with-raw-key helper, so it is null if that call failed.
     */
    @Comment("Called when running the /is help command.")
    public static String ISLAND_HELP_HEADER;

    /**
     * Set from entry 14, which the DES-with-raw-key helper fills.
     */
    @Comment("Called when running the /is admin setteamlimit command.")
    public static String CHANGED_TEAM_LIMIT;

    /**
     * Set from entry 6, produced by the XOR helper, so its failure surfaces as an exception at
     * class load.
     */
    @Comment("Called when running the /is admin reload command.")
    public static String RELOAD_PROCCESS_REQUEST;

}
