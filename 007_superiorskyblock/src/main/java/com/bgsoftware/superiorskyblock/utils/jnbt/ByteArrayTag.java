package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ByteArrayTag extends Tag<byte[]> {

    private static String[] stringTable;
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
    }

    public ByteArrayTag(byte[] value) {
        super(value);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            String hexDigits = Integer.toHexString((int) b).toUpperCase();
            if (isEqual(hexDigits.length(), intTable[1]))
                hex.append(stringTable[intTable[0]]);
            hex.append(hexDigits).append(stringTable[intTable[1]]);
        }
        return stringTable[intTable[2]] + hex;
    }

    public static ByteArrayTag fromNBT(Object nbtTag) {
        Class nbtTagClass = ReflectionUtil.getClass(stringTable[intTable[4]]);

        if (isZero(nbtTag.getClass().equals(nbtTagClass) ? intTable[1] : intTable[0]))
            throw new IllegalArgumentException(stringTable[intTable[5]] + nbtTag.getClass() + stringTable[intTable[6]]);

        try {
            return new ByteArrayTag(plugin.getNMSAdapter().getNBTByteArrayValue(nbtTag));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public Object toNBT() {
        try {
            Class nbtTagClass = ReflectionUtil.getClass(stringTable[intTable[3]]);
            Constructor constructor = nbtTagClass.getConstructor(byte[].class);
            return constructor.newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static boolean isZero(int condition) {
        return condition == 0;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static String desDecrypt(String originalKey, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(originalKey.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String desDecryptPadded(String originalKey, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(originalKey.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String originalKey, String key) {
        originalKey = new String(Base64.getDecoder().decode(originalKey.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int counter = intTable[0];
        for (char c : originalKey.toCharArray()) {
            stringBuilder.append(((char) (c ^ keyChars[counter % keyChars.length])));
            ++counter;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStringTable() {
        stringTable = new String[intTable[7]];

        stringTable[intTable[0]] = desDecryptPadded("", "");
        stringTable[intTable[1]] = xorDecode("", "");
        stringTable[intTable[2]] = desDecrypt("", "");
        stringTable[intTable[3]] = xorDecode("", "");
        stringTable[intTable[4]] = desDecryptPadded("", "");
        stringTable[intTable[5]] = desDecryptPadded("", "");
        stringTable[intTable[6]] = desDecrypt("", "");
    }

    private static void initIntTable() {
        intTable = new int[9];

        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
    }

}
