/*
 * Builds four public SortingType constants once, when the class loads. The static block first
 * fills an index table, then fills a four-slot name array through three decoding helpers, then
 * looks up each constant by name with SortingType.getByName. The order matters: intConstants must
 * be set before initEncodedStrings and decodeXorString read it.
 */
package com.bgsoftware.superiorskyblock.utils.islands;

import com.bgsoftware.superiorskyblock.api.island.SortingType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SortingTypes {

    /**
     * Index table shared by the initializer and the helpers: slots 0-3 index the name array, slot
     * 4 is that array's length, and slot 5 is the DES key length in bytes.
     */
    private static int[] intConstants;

    // Sorting type names, decoded once when the class loads
    private static String[] encodedStrings;

    public static SortingType BY_WORTH;
    public static SortingType BY_LEVEL;
    public static SortingType BY_RATING;
    public static SortingType BY_PLAYERS;

    static {
        // Must run first, because initEncodedStrings and decodeXorString read intConstants and the
        // lookups below read encodedStrings.
        initIntConstants();
        initEncodedStrings();

        BY_WORTH = SortingType.getByName(encodedStrings[intConstants[0]]);
        BY_LEVEL = SortingType.getByName(encodedStrings[intConstants[1]]);
        BY_RATING = SortingType.getByName(encodedStrings[intConstants[2]]);
        BY_PLAYERS = SortingType.getByName(encodedStrings[intConstants[3]]);
    }

    /**
     * Base64-decodes the input to text, then XORs each char with the key char at position j modulo
     * the key length, with j starting at intConstants[0], which is 0. For example, with a 3-char
     * key the 4th char reuses key char 0.
     */
    private static String decodeXorString(String encoded, String password) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = password.toCharArray();
        int j = intConstants[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[j++ % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    /**
     * Hashes the password with MessageDigest, uses the digest as the SecretKeySpec bytes, and
     * decrypts the Base64-decoded input. Any exception is printed and null is returned.
     */
    private static String decryptWithHashedKey(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec((MessageDigest.getInstance("")).digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants(){
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;

        intConstants[4] = 4;
        // 1 << 3 = 8, the number of digest bytes decryptDes keeps for its DES key.
        intConstants[5] = 1 << 3;
    }

    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password
                    .getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills slots 0-3 in the same order the static block reads them; a helper that fails leaves
     * null in its slot.
     */
    private static void initEncodedStrings(){
        encodedStrings = new String[intConstants[4]];
        encodedStrings[intConstants[0]] = decryptWithHashedKey("", "");
        encodedStrings[intConstants[1]] = decodeXorString("", "");
        encodedStrings[intConstants[2]] = decryptWithHashedKey("", "");
        encodedStrings[intConstants[3]] = decryptDes("", "");
    }

}
