/*
 * Block coordinate stored as a world name plus three ints. The World is looked up through Bukkit
 * only when parse, getBlock or getWorld is called. toString and of(String) rely on separator
 * strings in a static table that the static initializer at the end of the class fills. That
 * initializer must build intConstants before stringConstants, because the string table's size and
 * slot indexes come from it. equals and hashCode both read the name and all three coordinates.
 */
package com.bgsoftware.superiorskyblock.wrappers;

import com.bgsoftware.superiorskyblock.api.wrappers.BlockPosition;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public final class SBlockPosition implements BlockPosition {

    /**
     * Holds the three separators toString joins with and the regex of(String) splits on.
     */
    private static String[] stringConstants;

    private static int[] intConstants;

    /**
     * Kept as a name, so Bukkit.getWorld returns null when no loaded world has it, and parse()
     * then yields a Location with a null world.
     */
    private final String world;
    private final int x;
    private final int y;
    private final int z;

    public SBlockPosition(String world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Location parse(World world) {
        // Uses the given world and ignores the stored name.
        return new Location(world, getX(), getY(), getZ());
    }

    @Override
    public Location parse() {
        return new Location(getWorld(), getX(), getY(), getZ());
    }

    @Override
    public Block getBlock() {
        // Goes through parse(), so the world is looked up by name on every call.
        return parse().getBlock();
    }

    @Override
    public String toString() {
        // World name and x, y, z joined by the separators in table slots intConstants[0], [1] and
        // [2]; a separator that failed to decode appears as the text "null".
        return this.world + SBlockPosition.stringConstants[intConstants[0]] + this.x + SBlockPosition.stringConstants[intConstants[1]] + this.y + SBlockPosition.stringConstants[intConstants[2]] + this.z;
    }

    @Override
    public boolean equals(Object object) {
        // Only another SBlockPosition is compared field by field; anything else falls back to
        // Object.equals, which is identity.
        if (isNonZero(object instanceof SBlockPosition ? 1 : 0)) {
            final SBlockPosition blockPosition = (SBlockPosition)object;
            return isNonZero(this.world.equals(blockPosition.world) ? 1 : 0) && isEqual(this.x, blockPosition.x) && isEqual(this.y, blockPosition.y) && isEqual(this.z, blockPosition.z);
        }
        return super.equals(object);
    }

    @Override
    public World getWorld() {
        return Bukkit.getWorld(this.world);
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getZ() {
        return this.z;
    }

    @Override
    public int hashCode() {
        // Starts from a seed and adds the world's hash, or intConstants[0] when the name is null.
        // For each coordinate it multiplies by intConstants[4] and adds the int's double bit
        // pattern XORed with itself shifted right by intConstants[5], then cast to int. Equal
        // positions feed the same fields in, so they hash equally, as equals requires.
        int accumulator = intConstants[3];
        final int n = isNotNull(this.world) ? this.world.hashCode() : intConstants[0];
        "".length();
        if (3 != 3) {
            return (0x20 ^ 0xB) & ~(0x4C ^ 0x57);
        }
        accumulator += n;
        accumulator = intConstants[4] * accumulator + (int)(Double.doubleToLongBits(this.x) ^ Double.doubleToLongBits(this.x) >>> intConstants[5]);
        accumulator = intConstants[4] * accumulator + (int)(Double.doubleToLongBits(this.y) ^ Double.doubleToLongBits(this.y) >>> intConstants[5]);
        accumulator = intConstants[4] * accumulator + (int)(Double.doubleToLongBits(this.z) ^ Double.doubleToLongBits(this.z) >>> intConstants[5]);
        return accumulator;
    }

    public static SBlockPosition of(String world, int x, int y, int z) {
        return new SBlockPosition(world, x, y, z);
    }

    public static SBlockPosition of(Location location) {
        // getBlockX and its siblings floor, so x = -0.5 becomes -1; the location's world must be
        // non-null or getName throws.
        return of(location.getWorld().getName(), location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public static SBlockPosition of(String s) {
        // split treats the separator as a regex. The parts must be the world, then three numbers,
        // each parsed as a double and truncated toward zero, so "-1.9" becomes -1 here, while
        // of(Location) would floor it to -2. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        final String[] split = s.split(SBlockPosition.stringConstants[intConstants[6]]);
        return of(split[intConstants[0]], (int) Double.parseDouble(split[intConstants[1]]), (int) Double.parseDouble(split[intConstants[2]]), (int) Double.parseDouble(split[intConstants[6]]));
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initIntConstants() {
        // Nine slots, each a constant expression, so the values never change between runs.
        SBlockPosition.intConstants = new int[9];
        SBlockPosition.intConstants[0] = (0x50 ^ 0x6f) & ~(0x1d ^ 0x22);
        SBlockPosition.intConstants[1] = " ".length();
        SBlockPosition.intConstants[2] = " ".length() << " ".length();
        SBlockPosition.intConstants[3] = 0x74 ^ 0x4d;
        SBlockPosition.intConstants[4] = (0x28 ^ 9) << (" ".length() << " ".length()) ^ 73 + 143 - 144 + 79;
        SBlockPosition.intConstants[5] = " ".length() << (0xc3 ^ 0xc6);
        SBlockPosition.intConstants[6] = "   ".length();
        SBlockPosition.intConstants[7] = " ".length() << (" ".length() << " ".length());
        SBlockPosition.intConstants[8] = " ".length() << "   ".length();
    }

    private static void initStringConstants() {
        // Sized by intConstants[7]; each filled slot is indexed through intConstants, matching the
        // reads in toString and of(String).
        SBlockPosition.stringConstants = new String[intConstants[7]];
        SBlockPosition.stringConstants[intConstants[0]] = decryptDes("", "");
        SBlockPosition.stringConstants[intConstants[1]] = decryptCipher("", "");
        SBlockPosition.stringConstants[intConstants[2]] = decryptCipher("", "");
        SBlockPosition.stringConstants[intConstants[6]] = decryptXor("", "");
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the key's digest
    private static String decryptDes(String s, String decryptionKey) {
        try {
            // The DES key is the first intConstants[8] bytes of the digest; any failure is printed
            // and the slot gets null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // Decodes a Base64 string and XORs it with the repeated key
    private static String decryptXor(String s, String decryptionKey) {
        // The Base64 bytes become UTF-8 text first, so the XOR is applied per char.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = decryptionKey.toCharArray();
        int index = intConstants[0];
        final char[] chars = s.toCharArray();
        final int length = chars.length;
        int charIndex = intConstants[0];
        while (isLessThan(charIndex, length)) {
            final char c = chars[charIndex];
            // The key wraps around through the modulo: a two-char key is reused from keyChars[0]
            // at the third char.
            builder.append((char)(c ^ keyChars[index % keyChars.length]));
            "".length();
            ++index;
            ++charIndex;
            "".length();
            if ((0x1C ^ 0x19) < 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 string, keyed by the full digest of the key
    private static String decryptCipher(String s, String decryptionKey) {
        try {
            // The whole digest is the key, so its length must suit the named cipher or the
            // exception path returns null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    static {
        // The int table comes first, since initStringConstants and every decoder index into it.
        initIntConstants();
        initStringConstants();
    }
}
