/*
 * Wraps a byte array as a tag that prints as a hex listing and converts to and from a server-side
 * NBT object found by reflection. toNBT builds that object through its byte[] constructor. fromNBT
 * accepts only an object of exactly the reflected class and reads the bytes through the NMS
 * adapter. Every class name, separator and message piece comes from stringConstants, which the
 * static block fills once, after intConstants, by running three decoders over constant inputs. A
 * decoder that fails leaves null in its slot.
 */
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
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        // initIntConstants runs first, because initStringConstants and every decoder index
        // intConstants.
        initIntConstants();
        initStringConstants();
    }

    private static String decryptWithDigest(String obj, String key) {
        try {
            // The whole digest is used as the key bytes, with no cut to 8 bytes; any failure
            // prints the trace and returns null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher des = Cipher.getInstance("");
            des.init(intConstants[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    // Base64-decodes the input and XORs each character with the repeating key.
    private static String xorDecode(String obj, String key) {
        // The decoded bytes are read back as UTF-8 text, so the XOR works on chars, not raw bytes.
        obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] cs = obj.toCharArray();
        int length = cs.length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char c = cs[index];
            // keyIndex rises with index, so the modulo wraps the key: with a three-char key, index
            // 3 uses keyChars[0] again.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(sb);
    }

    private static void initIntConstants() {
        // Each slot holds its own index, 0 to 8: 1<<1|1 is 3, 3<<1 is 6 and 1<<3 is 8.
        intConstants = new int[9];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 1 << 1;
        intConstants[3] = 1 << 1 | 1;
        intConstants[4] = 1 << 2;
        intConstants[5] = 5;
        intConstants[6] = 3 << 1;
        intConstants[7] = 7;
        intConstants[8] = 1 << 3;
    }

    private static String decryptDes(String obj, String key) {
        try {
            // Arrays.copyOf cuts the digest to intConstants[8], 8 bytes, or zero-pads it, for the
            // DES key.
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                            intConstants[8]), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(intConstants[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ByteArrayTag(byte[] value) {
        super(value);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        byte[] value;
        // this.value is read into a local once, and i runs from 0 to length-1, so an empty array
        // yields only the prefix from slot 2.
        for (int length = (value = this.value).length, i = intConstants[0]; isLessThan(i, length); i++) {
            byte b = value[i];
            // & 0xFF turns a signed byte into 0 to 255, so byte -1 gives "FF" rather than
            // "FFFFFFFF".
            String hexDigits = Integer.toHexString(b & 0xFF).toUpperCase();
            // A single-digit result, such as 10 giving "A", gets stringConstants[0] in front;
            // every byte is then followed by stringConstants[1].
            if (isEqual(hexDigits.length(), intConstants[1]))
                hex.append(stringConstants[intConstants[0]]);
            hex.append(hexDigits).append(stringConstants[intConstants[1]]);
        }
        return stringConstants[intConstants[2]] + hex;
    }

    @Override
    public Object toNBT() {
        try {
            // The class is found by the name in slot 3. A byte[] is not an Object[], so
            // newInstance receives the array as its one argument; any failure returns null.
            Class nbtTagClass = ReflectionUtil.getClass(stringConstants[intConstants[3]]);
            Constructor constructor = nbtTagClass.getConstructor(byte[].class);
            return constructor.newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static ByteArrayTag fromNBT(Object tag) {
        Class nbtTagClass = ReflectionUtil.getClass(stringConstants[intConstants[4]]);
        // equals demands the exact reflected class, so a subclass instance is rejected too; the
        // message puts the rejected class between slots 5 and 6.
        if (isZero(tag.getClass().equals(nbtTagClass) ? 1 : 0))
            throw new IllegalArgumentException(stringConstants[intConstants[5]] + tag.getClass() + stringConstants[intConstants[6]]);
        try {
            // The bytes are read through the NMS adapter; a failure there prints the trace and
            // yields null instead of throwing.
            byte[] value = plugin.getNMSAdapter().getNBTByteArrayValue(tag);
            return new ByteArrayTag(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initStringConstants() {
        // Seven slots: 0 to 2 feed toString, 3 feeds toNBT, 4 feeds fromNBT's class check, and 5
        // and 6 wrap the class name in its error message.
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[0]] = decryptWithDigest("", "");
        stringConstants[intConstants[1]] = decryptWithDigest("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
    }

    public static void doNothing(){
        String string = "";
    }
}
