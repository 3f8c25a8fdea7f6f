/*
 * Wraps a single byte as a tag that prints with a prefix and converts to and from a server-side
 * NBT object found by reflection. toNBT builds that object through a constructor taking a
 * primitive byte. fromNBT accepts only an object of exactly the reflected class and reads its
 * value through the NMS adapter. Class names and message pieces come from stringConstants, which
 * the static block fills once, after intConstants, using three decoders. A decoder that fails
 * leaves null in its slot.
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

public final class ByteTag extends Tag<Byte> {
    private static String[] stringConstants;
    private static int[] intConstants;

    static {
        // intConstants is filled first, because initStringConstants and every decoder index it.
        initIntConstants();
        initStringConstants();
    }

    public ByteTag(byte value) {
        super(value);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initIntConstants() {
        // Slots 0 to 5 hold their own index, and slot 6 holds 8, the DES key length.
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 1 << 1;
        intConstants[3] = 1 << 1 | 1;
        intConstants[4] = 1 << 2;
        // By precedence this is 174 ^ 171: 76 ^ 27 is 87, shifted left once it is 174, and the
        // additive run 166+104-152+53 is 171, giving 5, the string table size.
        intConstants[5] = (76 ^ 27) << 1 ^ 166 + 104 - 152 + 53;
        intConstants[6] = 1 << 3;
    }

    @Override
    public String toString() {
        // stringConstants[0] is put before the value in decimal, and bytes print signed, from -128
        // to 127.
        return stringConstants[intConstants[0]] + value;
    }

    public static ByteTag fromNBT(Object tag) {
        Class nbtTagClass = ReflectionUtil.getClass(stringConstants[intConstants[2]]);
        // equals demands the exact reflected class, so a subclass instance is rejected too; the
        // message puts the rejected class between slots 3 and 4.
        if (isZero(tag.getClass().equals(nbtTagClass) ? 1 : 0))
            throw new IllegalArgumentException(stringConstants[intConstants[3]] + tag.getClass() + stringConstants[intConstants[4]]);
        try {
            // The value is read through the NMS adapter; a failure there prints the trace and
            // yields null instead of throwing.
            byte value = plugin.getNMSAdapter().getNBTByteValue(tag);
            return new ByteTag(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigest(String obj, String key) {
        try {
            // The whole digest is used as the key bytes, unlike decryptDes, and any failure prints
            // the trace and returns null.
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

    @Override
    public Object toNBT() {
        try {
            Class nbtTagClass = ReflectionUtil.getClass(stringConstants[intConstants[1]]);
            // The constructor must take a primitive byte, and reflection unboxes the stored value
            // when invoking it; any failure returns null.
            Constructor constructor = nbtTagClass.getConstructor(byte.class);
            return constructor.newInstance(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String obj, String key) {
        try {
            // Arrays.copyOf cuts the digest to intConstants[6], 8 bytes, or zero-pads it, for the
            // DES key.
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                            intConstants[6]), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(intConstants[2], keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        // Five slots: 0 for toString, 1 for toNBT, 2 for fromNBT's class check, and 3 and 4 for
        // its error message.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = decryptWithDigest("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptWithDigest("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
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
            // index and keyIndex advance together, so the modulo repeats the key: with a
            // three-char key, index 4 uses keyChars[1].
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(sb);
    }

    public static void doNothing(){
        String string = "";
    }
}
