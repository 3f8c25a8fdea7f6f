/*
 * Builds Bukkit item stacks from a material string with an optional numeric data value, or from a
 * configuration section that also supplies display name, lore and an enchantment, and fills
 * indexed placeholder tokens in an item's name and lore. A static initializer fills intConstants
 * first and stringConstants second. Every public method reads its separators and keys from
 * stringConstants through an intConstants index, so both tables must be ready before any call.
 */
package com.bgsoftware.superiorskyblock.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemSerializer {

    /**
     * Separator and key strings, sized by intConstants[12] and filled once at class load by the
     * three decode helpers; a helper that fails leaves its slot null.
     */
    private static String[] stringConstants;
    /**
     * Index and number table read by every method here, including the decoders, so it has to be
     * filled before stringConstants.
     */
    private static int[] intConstants;

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with a key char; keyIndex
     * advances once per char and wraps by modulo, so with a three-char key the same key char is
     * reused every three characters.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        while (ItemSerializer.isLessThan(index, length)) {
            char c = chars[index];
            int current = keyIndex++;
            builder.append((char) (c ^ keyChars[current % keyChars.length]));
            "".length();
            ++index;
            "".length();
            // The condition is constant and true, so the loop only ends through its while test.
            if ("   ".length() >= -" ".length()) continue;
            return null;
        }
        return String.valueOf(builder);
    }

    private static boolean isGreaterThan(int first, int second) {
        return first > second;
    }

    /**
     * Hashes the key with MessageDigest, truncates the digest to intConstants[9] bytes for a DES
     * key, and decrypts the Base64-decoded input in mode intConstants[3], which is 2,
     * Cipher.DECRYPT_MODE; any exception is printed and yields null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Splits on the separator stringConstants[intConstants[0]]; the first part names the material
     * and a second part, when parts.length > 1, becomes the durability. A non-numeric second part
     * throws NumberFormatException out of this method, since that parse sits outside the try.
     */
    public static ItemStack getItem(String serialized) {
        Material material;
        String[] parts = serialized.split(stringConstants[intConstants[0]]);
        try {
            material = Material.matchMaterial(parts[intConstants[0]]);
            // matchMaterial returns null for unknown names; throwing here sends that case into the
            // same STONE fallback as any other failure.
            if (material == null) throw new IllegalArgumentException(parts[intConstants[0]]);
        } catch (Exception exception) {
            material = Material.STONE;
            exception.printStackTrace();
        }
        int data = ItemSerializer.isGreaterThan(parts.length, intConstants[1]) ? Integer.valueOf(parts[intConstants[1]]) : intConstants[0];
        ItemStack itemStack = new ItemStack(material);
        // The cast keeps only the low 16 bits, so a data value of 70000 becomes 4464.
        itemStack.setDurability((short) data);
        return itemStack;
    }

    /**
     * For each index i, replaces the token built from a prefix, i and a suffix in the display name
     * and in every lore line with placeholders[i], then stores the meta on the same stack it
     * returns. Passes run in index order, so a token for index 1 inside placeholders[0] is
     * replaced again in the next pass. With no placeholders the meta is stored back unchanged.
     */
    public static ItemStack replace(ItemStack itemStack, String ... placeholders) {
        ItemMeta itemMeta = itemStack.getItemMeta();
        int index = intConstants[0];
        while (ItemSerializer.isLessThan(index, placeholders.length)) {
            if (ItemSerializer.isNonZero(itemMeta.hasDisplayName() ? 1 : 0)) {
                itemMeta.setDisplayName(itemMeta.getDisplayName().replace(stringConstants[intConstants[8]] + index + stringConstants[intConstants[9]], placeholders[index]));
            }
            if (ItemSerializer.isNonZero(itemMeta.hasLore() ? 1 : 0)) {
                // Lore is rebuilt into a new list on each pass because setLore replaces the whole
                // list.
                ArrayList<String> lore = new ArrayList<>();
                for (String line : itemMeta.getLore()) {
                    lore.add(line.replace(stringConstants[intConstants[10]] + index + stringConstants[intConstants[11]], placeholders[index]));
                    "".length();
                    "".length();
                    if (!false) continue;
                    return null;
                }
                itemMeta.setLore(lore);
            }
            ++index;
            "".length();
            if (null == null) continue;
            return null;
        }
        // getItemMeta hands back a copy, so changes only reach the stack through setItemMeta.
        itemStack.setItemMeta(itemMeta);
        "".length();
        return itemStack;
    }

    /**
     * Fills the lookup table slot by slot through the decoders, which is why it runs only after
     * initIntConstants.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[12]];
        ItemSerializer.stringConstants[intConstants[0]] = ItemSerializer.decodeXor("", "");
        ItemSerializer.stringConstants[intConstants[1]] = ItemSerializer.decryptDes("", "");
        ItemSerializer.stringConstants[intConstants[3]] = ItemSerializer.decodeXor("", "");
        ItemSerializer.stringConstants[intConstants[4]] = ItemSerializer.decryptDes("", "");
        ItemSerializer.stringConstants[intConstants[5]] = ItemSerializer.decodeXor("", "");
        ItemSerializer.stringConstants[intConstants[6]] = ItemSerializer.decodeXor("", "");
        ItemSerializer.stringConstants[intConstants[7]] = ItemSerializer.decryptCipher("", "");
        ItemSerializer.stringConstants[intConstants[8]] = ItemSerializer.decryptDes("", "");
        ItemSerializer.stringConstants[intConstants[9]] = ItemSerializer.decryptDes("", "");
        ItemSerializer.stringConstants[intConstants[10]] = ItemSerializer.decryptCipher("", "");
        ItemSerializer.stringConstants[intConstants[11]] = ItemSerializer.decryptCipher("", "");
    }

    /**
     * Reads the material string stored under the key stringConstants[intConstants[7]] and hands
     * it, with the same section, to the two-argument overload.
     */
    public static ItemStack getItem(ConfigurationSection configurationSection) {
        return ItemSerializer.getItem(configurationSection.getString(stringConstants[intConstants[7]]), configurationSection);
    }

    /**
     * Entries 1, 3 and 4 come out as 1, 2 and 3 from string lengths. Entry 2 is the alternate
     * color code char, entry 3 the cipher mode and entry 9 the DES key length.
     */
    private static void initIntConstants() {
        intConstants = new int[13];
        ItemSerializer.intConstants[0] = (97 + 80 - 66 + 27 ^ 186 + 19 - 79 + 61) & (129 + 91 - 165 + 188 ^ 103 + 168 - 104 + 27 ^ -" ".length());
        ItemSerializer.intConstants[1] = " ".length();
        ItemSerializer.intConstants[2] = 0x11 ^ 0x37;
        ItemSerializer.intConstants[3] = "  ".length();
        ItemSerializer.intConstants[4] = "   ".length();
        ItemSerializer.intConstants[5] = 0x1C ^ 0x18;
        ItemSerializer.intConstants[6] = 0xBA ^ 0xBF;
        ItemSerializer.intConstants[7] = 0x1A ^ 0x1C;
        ItemSerializer.intConstants[8] = 0xB4 ^ 0xB2 ^ " ".length();
        ItemSerializer.intConstants[9] = 0x63 ^ 0x6B;
        ItemSerializer.intConstants[10] = 102 + 129 - 157 + 84 ^ 118 + 77 - 57 + 13;
        ItemSerializer.intConstants[11] = 0xC2 ^ 0xA5 ^ (0xEA ^ 0x87);
        ItemSerializer.intConstants[12] = 0x2D ^ 0x26;
    }

    /**
     * Works like decryptDes, except that the full digest is used as the key instead of a truncated
     * copy.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Starts from the material-only item, sets every ItemFlag so the flag-controlled tooltip parts
     * stay hidden, then applies name, lore and enchantment only when the section contains their
     * keys.
     */
    public static ItemStack getItem(String material, ConfigurationSection configurationSection) {
        ItemStack itemStack = ItemSerializer.getItem(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.addItemFlags(ItemFlag.values());
        if (ItemSerializer.isNonZero(configurationSection.contains(stringConstants[intConstants[1]]) ? 1 : 0)) {
            // translateAlternateColorCodes turns the (char) intConstants[2] marker followed by a
            // code into Minecraft color codes.
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes((char) intConstants[2], configurationSection.getString(stringConstants[intConstants[3]])));
        }
        if (ItemSerializer.isNonZero(configurationSection.contains(stringConstants[intConstants[4]]) ? 1 : 0)) {
            ArrayList<String> lore = new ArrayList<>();
            configurationSection.getStringList(stringConstants[intConstants[5]]).forEach(line -> {
                lore.add(ChatColor.translateAlternateColorCodes((char) intConstants[2], line));
                "".length();
            });
            itemMeta.setLore(lore);
        }
        if (ItemSerializer.isNonZero(configurationSection.contains(stringConstants[intConstants[6]]) ? 1 : 0)) {
            // Adds DURABILITY at level intConstants[1] (1), with ignoreLevelRestriction true
            // because 1 != 0; since the hide-enchants flag is already set, the item shows only the
            // enchantment glint.
            itemMeta.addEnchant(Enchantment.DURABILITY, intConstants[1], intConstants[1] != 0);
            "".length();
        }
        itemStack.setItemMeta(itemMeta);
        "".length();
        return itemStack;
    }

    static {
        // Integers first, because initStringConstants and the decoders it calls index
        // intConstants.
        ItemSerializer.initIntConstants();
        ItemSerializer.initStringConstants();
    }
}
