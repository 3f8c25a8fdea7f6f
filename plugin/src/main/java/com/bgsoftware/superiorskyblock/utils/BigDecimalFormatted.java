/*
 * Wraps BigDecimal so that toString returns text from StringUtil.format, while getAsString keeps
 * BigDecimal's own plain text. The add and subtract overrides and the of factories always return
 * this subclass, so arithmetic results keep the formatted toString. A static block fills
 * intConstants first and then stringTable from it. The string table supplies a text check in
 * of(BigDecimal), a replacement applied to StringTag values, and the error message for other tag
 * types.
 */
package com.bgsoftware.superiorskyblock.utils;

import com.bgsoftware.superiorskyblock.utils.jnbt.DoubleTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.IntTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.StringTag;
import com.bgsoftware.superiorskyblock.utils.jnbt.Tag;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BigDecimalFormatted extends BigDecimal {

    /**
     * Index and mode table filled by initIntConstants: {0, 1, 2, 3, 4, 5, 8}. It is declared
     * before the first static block because initStringTable reads it.
     */
    private static int[] intConstants;
    static {
        // Order matters: initStringTable sizes and indexes its array from intConstants, so
        // swapping these calls would index an unfilled array.
        initIntConstants();
        initStringTable();
    }

    /**
     * This field has no initializer, so the value assigned in the static block above is kept when
     * this declaration is reached.
     */
    private static String[] stringTable;
    public static BigDecimalFormatted ZERO;
    static {
        ZERO = new BigDecimalFormatted(0);
    }

    @Override
    public double doubleValue() {
        // If BigDecimal's own conversion throws NumberFormatException, the value is parsed from
        // its plain, unformatted string instead.
        try {
            return super.doubleValue();
        }catch (NumberFormatException ignored){}
        return Double.parseDouble(getAsString());
    }

    @Override
    public BigDecimalFormatted subtract(BigDecimal subtrahend) {
        return of(super.subtract(subtrahend));
    }

    public String getAsString(){
        return super.toString();
    }

    /**
     * Used by every String-based factory, including of(BigDecimal) and of(BigInteger), which
     * rebuild values from their text.
     */
    private BigDecimalFormatted(String val) {
        super(val);
    }

    @Override
    public String toString() {
        return StringUtil.format(this);
    }

    @Override
    public BigDecimalFormatted add(BigDecimal augend) {
        return of(super.add(augend));
    }

    private BigDecimalFormatted(int val) {
        super(val);
    }

    /**
     * BigDecimal(double) keeps the exact binary value, so of(0.1) holds
     * 0.1000000000000000055511151231257827021181583404541015625, not 0.1.
     */
    private BigDecimalFormatted(double val) {
        super(val);
    }

    public static BigDecimalFormatted of(String val) {
        return new BigDecimalFormatted(val);
    }

    public static void doNothing(){
        String s = "";
    }

    public static BigDecimalFormatted of(BigDecimal val) {
        // If the value's text contains the first table entry, it is negated twice. That leaves the
        // numeric value unchanged before it is rebuilt from its string form.
        if (isNonZero(val.toString().contains(stringTable[intConstants[0]]) ? 1 : 0)) {
            val = val.negate().negate();
        }
        return of(val.toString());
    }

    public static BigDecimalFormatted of(int val) {
        return new BigDecimalFormatted(val);
    }

    public static BigDecimalFormatted of(double val) {
        return new BigDecimalFormatted(val);
    }

    public static BigDecimalFormatted of(BigInteger val) {
        return new BigDecimalFormatted(val.toString());
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        // x & ~x is always 0 for any x, so this entry is zero.
        intConstants[0] = (23 << (1 << 1)) & ~(23 << (1 << 1));
        intConstants[1] = 1;
        intConstants[2] = (intConstants[1] + intConstants[1]);
        intConstants[3] = ((intConstants[1] + intConstants[1]) + intConstants[1]);
        intConstants[4] = (intConstants[1] << (intConstants[1] + intConstants[1]));
        intConstants[5] = ((intConstants[1] << (intConstants[1] + intConstants[1])) | 1);
        intConstants[6] = (intConstants[1] << ((intConstants[1] + intConstants[1]) + intConstants[1]));
    }

    private static void initStringTable() {
        // Size 5, one slot for each of the indexes 0 to 4 filled below.
        stringTable = new String[intConstants[5]];
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[1]] = decryptDesDefault("", "");
        stringTable[intConstants[2]] = decryptDesDefault("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
        stringTable[intConstants[4]] = decodeXor("", "");
    }

    public static BigDecimalFormatted of(Tag tag) {
        if (isNonZero(tag instanceof IntTag ? 1 : 0)) {
            return of(((IntTag) tag).getValue().intValue());
        } else if (isNonZero(tag instanceof DoubleTag ? 1 : 0)) {
            return of(((DoubleTag) tag).getValue().doubleValue());
        } else if (isNonZero(tag instanceof StringTag ? 1 : 0)) {
            // String tags first have each occurrence of table entry 1 replaced by entry 2, then go
            // through the String constructor.
            return of(((StringTag) tag).getValue().replace(stringTable[intConstants[1]], stringTable[intConstants[2]]));
        }

        // Any other tag type, including null entries checked here, ends in this exception. Its
        // message is table entry 3, then the tag class, then entry 4.
        throw new IllegalArgumentException(stringTable[intConstants[3]] + tag.getClass() + stringTable[intConstants[4]]);
    }

    private static String decryptDes(String cipherText, String secretKey) {
        try {
            // The digest of the UTF-8 key text is cut or zero-padded to intConstants[6] = 8 bytes,
            // the DES key length.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and yields null, so the matching table slot then holds null.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesDefault(String cipherText, String secretKey) {
        try {
            // Unlike decryptDes, the full digest is used as the key with no resizing.
            SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String cipherText, String key) {
        String xorText = new String(Base64.getDecoder().decode(cipherText
                .getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();

        int keyIndex = intConstants[0];
        for(char c : xorText.toCharArray()) {
            // Each decoded char is XORed with the key char at the same position modulo the key
            // length. With a 3-char key, the fifth char (index 4) uses key char 1.
            result.append((char) (c ^ key.toCharArray()[keyIndex % key.toCharArray().length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

}
