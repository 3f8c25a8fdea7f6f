/*
 * Formats numbers and key strings as display text: plain numbers, numbers scaled with a magnitude
 * suffix, keys split and recased word by word, and ratings as five star characters. Every literal
 * piece they use comes from a string table, such as the number pattern, separators, suffixes and
 * replacement text. That table is filled once in the static initializer by decoding routines and
 * is indexed through an int table, which must be built first. All public methods read these
 * tables, and most also use the shared formatter.
 */
package com.bgsoftware.superiorskyblock.utils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StringUtil {

    /**
     * Built once in the static block from the pattern in string entry 11, then shared by every
     * format(BigDecimal) call.
     */
    private static DecimalFormat numberFormatter;

    /**
     * Tiers for fancyFormat, each 1000 times the next; tested with strict greater-than, so exactly
     * 1000 is not scaled.
     */
    private static final double QUADRILLION = 1000000000000000D;
    private static final double TRILLION = 1000000000000D;
    private static final double BILLION = 1000000000;
    private static final double MILLION = 1000000;
    private static final double THOUSAND = 1000;

    /* String Table/Int Table */

    private static String[] stringTable;
    /**
     * Each slot holds its own index (0 to 12), so stringTable[intTable[n]] is entry n; slot 12
     * supplies the string table length.
     */
    private static int[] intTable;

    static {
        // Must run first, because initStringTable and the decoders index through intTable.
        initIntTable();
        initStringTable();

        numberFormatter = new DecimalFormat(stringTable[intTable[11]]);
    }

    /**
     * BigDecimal.valueOf uses the double's canonical string, so the value parsed later matches the
     * input.
     */
    public static String format(double d){
        return format(BigDecimal.valueOf(d));
    }

    /**
     * Picks the largest tier strictly exceeded, divides by it and appends that tier's suffix. For
     * example, 2,500,000 exceeds MILLION but not BILLION, giving format(2.5) plus entry 8. At 1000
     * or below, the raw double is joined to entry 10 without using the formatter.
     */
    public static String fancyFormat(BigDecimal bigDecimal) {
        double d = bigDecimal.doubleValue();

        if(d > QUADRILLION) {
            return format(d / QUADRILLION) + stringTable[intTable[5]];
        }
        if (d > TRILLION) {
            return format(d / TRILLION) + stringTable[intTable[6]];
        }
        if(d > BILLION) {
            return format(d / BILLION) + stringTable[intTable[7]];
        }
        if(d > MILLION) {
            return format(d / MILLION) + stringTable[intTable[8]];
        }
        if(d > THOUSAND) {
            return format(d / THOUSAND) + stringTable[intTable[9]];
        }

        return d + stringTable[intTable[10]];
    }

    /**
     * Reads BigDecimalFormatted through its own string form, then parses to double, so digits
     * beyond double precision are lost before formatting.
     */
    public static String format(BigDecimal bigDecimal) {
        String formatted = numberFormatter.format(Double.parseDouble(bigDecimal instanceof BigDecimalFormatted ?
                ((BigDecimalFormatted) bigDecimal).getAsString() : bigDecimal.toString()));
        // When the output ends with entry 2, every occurrence of entry 3 is replaced by entry 4.
        if (formatted.endsWith(stringTable[intTable[2]]))
            formatted = formatted.replace(stringTable[intTable[3]], stringTable[intTable[4]]);
        return formatted;
    }

    public static String format(String type){
        StringBuilder formattedKey = new StringBuilder();

        // Each part gets entry 1 as a prefix, then its first character uppercased and the rest
        // lowercased; an empty part makes substring(0, 1) throw.
        for(String subKey : type.split(stringTable[intTable[0]])){
            formattedKey.append(stringTable[intTable[1]]).append(subKey.substring(intTable[0], intTable[1]).toUpperCase())
                    .append(subKey.substring(intTable[1]).toLowerCase());
        }

        // Drops the first character of the joined result.
        return formattedKey.toString().substring(intTable[1]);
    }

    public static String formatRating(double rating){
        StringBuilder stars = new StringBuilder();
        // Math.round rounds half up: 3.5 gives four filled stars and one empty; below 0.5 all five
        // are empty; above 5 all five are filled.
        for(int i = 1; i <= 5; i++)
            stars.append(i <= Math.round(rating) ? '\u2605' : '\u2606');
        return stars.toString();
    }

    /* Utilities */

    private static String xorDecode(String encoded, String key) {
        // The Base64 input is decoded to UTF-8 text, then each char is XORed with the key char at
        // counter modulo key length, cycling through the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int counter = intTable[0];
        for (char c : encoded.toCharArray()) {
            stringBuilder.append(((char) (c ^ keyChars[counter % keyChars.length])));
            ++counter;
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Hashes the key text into key bytes; intTable[2] is 2, the value of Cipher.DECRYPT_MODE. Any
     * exception prints its trace and returns null, and that null is stored in the table.
     */
    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Like desDecrypt, but Arrays.copyOf truncates or zero-pads the digest to 8 bytes, the key
     * length DES takes.
     */
    private static String desDecryptPadded(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /* Initialize tables */

    private static void initStringTable() {
        // Twelve entries, indexes 0 to 11, each written once below.
        stringTable = new String[intTable[12]];

        stringTable[intTable[0]] = desDecryptPadded("", "");
        stringTable[intTable[1]] = desDecrypt("", "");
        stringTable[intTable[2]] = xorDecode("", "");
        stringTable[intTable[3]] = desDecryptPadded("", "");
        stringTable[intTable[4]] = xorDecode("", "");
        stringTable[intTable[5]] = desDecrypt("", "");
        stringTable[intTable[6]] = desDecrypt("", "");
        stringTable[intTable[7]] = xorDecode("", "");
        stringTable[intTable[8]] = xorDecode("", "");
        stringTable[intTable[9]] = xorDecode("", "");
        stringTable[intTable[10]] = desDecrypt("", "");
        stringTable[intTable[11]] = desDecrypt("", "");
    }

    private static void initIntTable() {
        // Thirteen slots, because slot 12 only sizes the string table.
        intTable = new int[13];

        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        intTable[9] = 9;
        intTable[10] = 10;
        intTable[11] = 11;
        intTable[12] = 12;
    }

}
