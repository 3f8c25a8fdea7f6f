/*
 * Wraps raw NBT objects in typed Tag subclasses, each holding one value set at construction and
 * turned back into a raw object by its own toNBT. The static fromNBT is the way in: it compares
 * the exact runtime class of a raw object with class names looked up through ReflectionUtil and
 * passes the object to the matching subclass's converter. Those class names, and the two pieces of
 * the error message, sit in a static string table that the static initializer fills once. The int
 * table must be built first, because the string table takes its size and slot indexes from it, and
 * so do the decoders that fill it.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base of the typed tags: each subclass supplies toNBT and a static fromNBT that the dispatcher
 * below calls.
 */
public abstract class Tag<E> {

    /**
     * Shared with every subclass and assigned only after both constant tables are built.
     */
    protected static final SuperiorSkyblockPlugin plugin;

    /**
     * Indexed through entries of intConstants rather than by literal positions; a slot holds null
     * when its decoder caught an exception.
     */
    private static String[] tagClassNames;
    private static int[] intConstants;

    static {
        // Must run before initStringConstants, which takes the table size, every slot index, the
        // DES key length and the cipher mode from intConstants.
        initIntConstants();
        initStringConstants();
        plugin = SuperiorSkyblockPlugin.getPlugin();
    }

    protected final E value;

    public Tag(E value) {
        // The reference is stored as given, so a mutable value such as an array stays shared with
        // whoever passed it in.
        this.value = value;
    }

    public E getValue() {
        return this.value;
    }

    public abstract Object toNBT();

    /**
     * Tests the classes in a fixed order and returns on the first match; because Class.equals is
     * used instead of isInstance, a subclass of a listed class matches nothing and ends in the
     * exception below, and a null tag throws NullPointerException at getClass.
     */
    public static Tag fromNBT(Object tag) {
        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[0]])) ? 1 : 0)) {
            return ByteArrayTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[1]])) ? 1 : 0)) {
            return ByteTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[2]])) ? 1 : 0)) {
            return CompoundTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[3]])) ? 1 : 0)) {
            return DoubleTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[4]])) ? 1 : 0)) {
            // The end marker carries no payload, so a new EndTag is built without reading anything
            // from tag.
            return new EndTag();
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[5]])) ? 1 : 0)) {
            return FloatTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[6]])) ? 1 : 0)) {
            return IntArrayTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[7]])) ? 1 : 0)) {
            return IntTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[8]])) ? 1 : 0)) {
            return ListTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[9]])) ? 1 : 0)) {
            return LongTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[10]])) ? 1 : 0)) {
            return ShortTag.fromNBT(tag);
        }

        if (isNonZero(tag.getClass().equals(ReflectionUtil.getClass(tagClassNames[intConstants[11]])) ? 1 : 0)) {
            return StringTag.fromNBT(tag);
        }

        // Reached when none of the twelve checks matched; the message is the runtime class placed
        // between two table strings.
        throw new IllegalArgumentException(tagClassNames[intConstants[12]] + tag.getClass() + tagClassNames[intConstants[13]]);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initStringConstants() {
        // Each slot is filled by one of three decoders, chosen entry by entry, so different
        // entries go through different algorithms.
        Tag.tagClassNames = new String[intConstants[14]];
        Tag.tagClassNames[intConstants[0]] = decryptXor("", "");
        Tag.tagClassNames[intConstants[1]] = decryptXor("", "");
        Tag.tagClassNames[intConstants[2]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[3]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[4]] = decryptXor("", "");
        Tag.tagClassNames[intConstants[5]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[6]] = decryptXor("", "");
        Tag.tagClassNames[intConstants[7]] = decryptCipher("", "");
        Tag.tagClassNames[intConstants[8]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[9]] = decryptCipher("", "");
        Tag.tagClassNames[intConstants[10]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[11]] = decryptXor("", "");
        Tag.tagClassNames[intConstants[12]] = decryptDes("", "");
        Tag.tagClassNames[intConstants[13]] = decryptXor("", "");
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the key's digest
    private static String decryptDes(String s, String decryptionKey) {
        try {
            // Hashes the key's UTF-8 bytes with the named digest and keeps the first
            // intConstants[8] bytes as the DES key. It then decrypts the Base64-decoded input in
            // the mode given by intConstants[2] and reads the result as UTF-8. Any failure, such
            // as an unknown algorithm, bad padding or malformed Base64, is printed and turns into
            // null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Decrypts a Base64 string, keyed by the full digest of the key
    private static String decryptCipher(String s, String decryptionKey) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, so the named cipher must accept
            // that key length or init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants() {
        // Each of the fifteen slots is a constant expression built from string lengths, shifts and
        // XORs, so the table is the same on every run.
        Tag.intConstants = new int[15];
        Tag.intConstants[0] = (0xa ^ 0x49 ^ (8 ^ 0x2d) << " ".length()) << "   ".length() & ((140 + 129 - 230 + 132 ^ (0x33 ^ 0x62) << " ".length()) << "   ".length() ^ -" ".length());
        Tag.intConstants[1] = " ".length();
        Tag.intConstants[2] = " ".length() << " ".length();
        Tag.intConstants[3] = "   ".length();
        Tag.intConstants[4] = " ".length() << (" ".length() << " ".length());
        Tag.intConstants[5] = (0x82 ^ 0x8b) << " ".length() ^ (0x5f ^ 0x48);
        Tag.intConstants[6] = "   ".length() << " ".length();
        Tag.intConstants[7] = 96 + 136 - 100 + 25 ^ (0x62 ^ 0x2f) << " ".length();
        Tag.intConstants[8] = " ".length() << "   ".length();
        Tag.intConstants[9] = (0x62 ^ 0x39) << " ".length() ^ 26 + 38 - -47 + 80;
        Tag.intConstants[10] = (0x66 ^ 0x63) << " ".length();
        Tag.intConstants[11] = 0x65 ^ 0x48 ^ (0x6a ^ 0x79) << " ".length();
        Tag.intConstants[12] = "   ".length() << (" ".length() << " ".length());
        Tag.intConstants[13] = 0x79 ^ 0x74;
        Tag.intConstants[14] = (6 ^ 1) << " ".length();
    }

    // Decodes a Base64 string and XORs it with the repeated key
    private static String decryptXor(String s, String decryptionKey) {
        // The Base64 bytes are turned into UTF-8 text first, so the XOR below works on chars, not
        // raw bytes.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = decryptionKey.toCharArray();
        int index = intConstants[0];
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        int charIndex = intConstants[0];
        while (isLessThan(charIndex, length)) {
            final char c = chars[charIndex];
            // The key repeats through index % keyChars.length: with a three-char key, the fourth
            // char (index 3) is XORed with keyChars[0] again.
            builder.append((char)(c ^ keyChars[index % keyChars.length]));
            "".length();
            ++index;
            ++charIndex;
            "".length();
            if (" ".length() << " ".length() <= " ".length()) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

}
