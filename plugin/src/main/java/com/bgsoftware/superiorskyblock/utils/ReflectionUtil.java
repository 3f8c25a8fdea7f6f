/*
 * Loads classes whose names contain a placeholder for the running server's versioned package
 * segment, swapping that segment in before calling Class.forName. Class loading runs
 * initIntConstants, then initStringConstants, then derives version from the Bukkit server class's
 * package name. Bukkit.getServer() is therefore called the first time this class loads.
 */
package com.bgsoftware.superiorskyblock.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;

public final class ReflectionUtil {

    private static int[] intConstants;
    private static String[] stringConstants;
    /**
     * Package name segment at index intConstants[2] (3) after splitting on
     * stringConstants[intConstants[1]]; for a name with segments p0 to p3 it is p3.
     */
    private static String version;

    private static void initStringConstants() {
        // intConstants[3] is 2, giving the two slots filled below.
        stringConstants = new String[intConstants[3]];
        ReflectionUtil.stringConstants[intConstants[0]] = ReflectionUtil.decodeXor("", "");
        ReflectionUtil.stringConstants[intConstants[1]] = ReflectionUtil.decryptDes("", "");
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        ReflectionUtil.intConstants[0] = (149 + 68 - 11 + 49 ^ 132 + 58 - 127 + 128) & (0x6C ^ 0x64 ^ (0xCE ^ 0x86) ^ -" ".length());
        ReflectionUtil.intConstants[1] = " ".length();
        ReflectionUtil.intConstants[2] = "   ".length();
        ReflectionUtil.intConstants[3] = "  ".length();
        ReflectionUtil.intConstants[4] = 0xCE ^ 0xC6;
    }

    /**
     * Replaces every occurrence of the placeholder stringConstants[intConstants[0]] with version,
     * then loads the class. A missing class is printed and returns null, so callers must check for
     * null.
     */
    public static Class getClass(String classPath) {
        try {
            return Class.forName(classPath.replace(stringConstants[intConstants[0]], version));
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            return null;
        }
    }

    /**
     * Same cyclic XOR decoding as in ItemSerializer: Base64 to UTF-8 text, then each char XORed
     * with the key char at the wrapping key index.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        while (ReflectionUtil.isLessThan(index, length)) {
            char c = chars[index];
            int current = keyIndex++;
            builder.append((char) (c ^ keyChars[current % keyChars.length]));
            "".length();
            ++index;
            "".length();
            // The condition is constant and true, so the loop only ends through its while test.
            if ((0x42 ^ 0x46) != ((0x35 ^ 0x7A) & ~(0x30 ^ 0x7F))) continue;
            return null;
        }
        return String.valueOf(builder);
    }

    /**
     * Truncates the key's digest to intConstants[4] bytes for DES and decrypts in mode
     * intConstants[3] (2, Cipher.DECRYPT_MODE); any failure is printed and returns null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        ReflectionUtil.initIntConstants();
        ReflectionUtil.initStringConstants();
        // Needs stringConstants[1] as the split separator, so it runs last. A package name with
        // fewer than four segments throws ArrayIndexOutOfBoundsException during class
        // initialization.
        version = Bukkit.getServer().getClass().getPackage().getName().split(stringConstants[intConstants[1]])[intConstants[2]];
    }
}
