/*
 * Registers a PlaceholderAPI expansion that passes every placeholder request to parsePlaceholder.
 * The nested expansion fills two static tables when its class is first loaded: the integer
 * constants come first, then the strings built from them. Its identifier and author come from the
 * two string slots, and its version comes from the plugin description.
 */
package com.bgsoftware.superiorskyblock.hooks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public final class PlaceholderHook_PAPI extends PlaceholderHook {

    private class EZPlaceholder extends PlaceholderExpansion {

        private static int[] constants;
        private static String[] strings;

        static {
            // This call must come after loadConstants, because the table size, the slot indices
            // and the decoder start values are all read from constants.
            loadConstants();
            loadStrings();
        }

        @Override
        public boolean persist() {
            // constants[1] is " ".length(), so this returns true, and PlaceholderAPI keeps the
            // expansion registered across its reloads.
            return constants[1] != 0;
        }

        // Decrypts a Base64 encoded, DES encrypted string
        private static String decryptDes(String encryptedString, String secretKey) {
            try {
                // The digest of the UTF-8 key bytes is cut or zero-padded to constants[3] bytes by
                // Arrays.copyOf.
                SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[3]), "DES");
                Cipher cipher = Cipher.getInstance("DES");
                // constants[2] is "  ".length(), which equals Cipher.DECRYPT_MODE.
                cipher.init(constants[2], key);
                return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception ex) {
                // On any failure the stack trace is printed and null is returned, so the slot
                // filled from this call holds null.
                ex.printStackTrace();
            }
            return null;
        }

        private static boolean isLess(int n, int n2) {
            return n < n2;
        }

        private static void loadConstants() {
            constants = new int[4];
            EZPlaceholder.constants[0] = ((0xC4 ^ 0x87) & ~(0x59 ^ 0x1A));
            EZPlaceholder.constants[1] = " ".length();
            EZPlaceholder.constants[2] = "  ".length();
            EZPlaceholder.constants[3] = (0x9C ^ 0x94);
        }

        private static void loadStrings() {
            // The array has constants[2] slots, addressed by constants[0] and constants[1].
            strings = new String[constants[2]];
            EZPlaceholder.strings[constants[0]] = decodeXor("", "");
            EZPlaceholder.strings[constants[1]] = decryptDes("", "");
        }

        @Override
        public String getAuthor() {
            return strings[constants[1]];
        }

        @Override
        public String onPlaceholderRequest(Player player, String name) {
            return parsePlaceholder(player, name);
        }

        // Decodes a Base64 string whose characters are XORed with the key
        private static String decodeXor(String encoded, String key) {
            encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder();
            char[] keyChars = key.toCharArray();
            int n = EZPlaceholder.constants[0];
            char[] encodedChars = encoded.toCharArray();
            int length = encodedChars.length;
            int i = EZPlaceholder.constants[0];
            while (isLess(i, length)) {
                char c = encodedChars[i];
                // The key index wraps with modulo, so the key repeats over the text; with a
                // two-char key, the third char uses key index 2 % 2 = 0.
                sb.append((char) (c ^ keyChars[n % keyChars.length]));
                ++i;
                ++n;
            }
            return String.valueOf(sb);
        }

        @Override
        public String getVersion() {
            return plugin.getDescription().getVersion();
        }

        @Override
        public String getIdentifier() {
            // This slot is filled by decodeXor in loadStrings.
            return strings[constants[0]];
        }
    }

    PlaceholderHook_PAPI() {
        // Building the hook registers the expansion right away.
        new EZPlaceholder().register();
    }

}
