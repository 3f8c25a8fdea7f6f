package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ByteTag extends Tag<Byte> {

    private static String[] stringTable;
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
    }

    public ByteTag(byte value) {
        super(value);
    }

    @Override
    public String toString() {
        return stringTable[intTable[0]] + value;
    }

    public static ByteTag fromNBT(Object nbtTag) {
        Class nbtTagClass = ReflectionUtil.getClass(stringTable[intTable[2]]);

        if (isZero(nbtTag.getClass().equals(nbtTagClass) ? intTable[1] : intTable[0]))
            throw new IllegalArgumentException(stringTable[intTable[3]] + nbtTag.getClass() + stringTable[intTable[4]]);

        try {
            return new ByteTag(plugin.getNMSAdapter().getNBTByteValue(nbtTag));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    public Object toNBT() {
        try {
            Class nbtTagClass = ReflectionUtil.getClass(stringTable[intTable[1]]);
            Constructor constructor = nbtTagClass.getConstructor(byte.class);
            return constructor.newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static boolean isZero(int condition) {
        return condition == 0;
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
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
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
        stringTable = new String[intTable[5]];

        stringTable[intTable[0]] = desDecrypt("", "");
        stringTable[intTable[1]] = xorDecode("", "");
        stringTable[intTable[2]] = xorDecode("", "");
        stringTable[intTable[3]] = xorDecode("", "");
        stringTable[intTable[4]] = desDecryptPadded("", "");
    }

    private static void initIntTable() {
        intTable = new int[7];

        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 8;
    }

}
