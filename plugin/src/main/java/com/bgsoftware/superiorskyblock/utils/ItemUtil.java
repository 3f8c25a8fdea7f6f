/*
 * Takes a placed item stack out of the placing player's inventory. removeItem uses reflection to
 * find a method, named in stringTable, on BlockPlaceEvent that yields an EquipmentSlot. If the
 * slot's name matches another table entry and the item from a third reflective getter is similar,
 * it lowers that stack's amount and stores it back through a fourth method. The static block fills
 * the table once from four decoded strings, with intConstants serving as indexes, sizes and cipher
 * parameters. Any reflective failure falls back to removing matching items from the player's
 * inventory.
 */
package com.bgsoftware.superiorskyblock.utils;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class ItemUtil {

    private static int[] intConstants;
    static {
        initIntConstants();
        initStringTable();
    }

    private static String[] stringTable;

    public static void removeItem(ItemStack itemStack, BlockPlaceEvent e){
        try {
            // The method name comes from slot 0, and its result is cast to EquipmentSlot; a null
            // table entry makes getMethod throw, which lands in the fallback.
            Method getHand = BlockPlaceEvent.class.getMethod(stringTable[intConstants[0]]);
            EquipmentSlot itemSlot = (EquipmentSlot) getHand.invoke(e);

            // The name test becomes 1 or 0 for isNonZero; any other slot name skips straight to
            // the fallback removal.
            if (isNonZero(itemSlot.name().equals(stringTable[intConstants[1]]) ? 1 : 0)) {
                Method getItemInOffHand = PlayerInventory.class.getMethod(stringTable[intConstants[2]]);
                ItemStack offHandItem = (ItemStack) getItemInOffHand.invoke(e.getPlayer().getInventory());
                // isSimilar ignores amount, so a held stack of 5 still matches a placed stack of
                // 1.
                if (isNonZero(offHandItem.isSimilar(itemStack) ? 1 : 0)) {
                    // A held stack of 5 minus 1 placed leaves 4, and the result is then written
                    // back into the slot.
                    offHandItem.setAmount(offHandItem.getAmount() - itemStack.getAmount());
                    Method setItemInOffHand = PlayerInventory.class.getMethod(stringTable[intConstants[3]], ItemStack.class);
                    setItemInOffHand.invoke(e.getPlayer().getInventory(), offHandItem);
                    // Returning here skips the fallback, so the item is not removed twice.
                    return;
                }
            }
        }catch (Exception ignored){


        }
        // Reached when the slot or item does not match, or when any reflective step throws.
        e.getPlayer().getInventory().removeItem(itemStack);
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        // A value ANDed with its own complement is 0: 36 & ~36 gives 0.
        intConstants[0] = (9 << (1 << 1)) & ~(9 << (1 << 1));
        intConstants[1] = 1;
        intConstants[2] = (intConstants[1] + intConstants[1]);
        intConstants[3] = ((intConstants[1] + intConstants[1]) + intConstants[1]);
        // 1 << 2 is 4, the string table's length.
        intConstants[4] = (intConstants[1] << (intConstants[1] + intConstants[1]));
        // 1 << 3 is 8, the number of bytes decryptDes cuts the digest to.
        intConstants[5] = (intConstants[1] << ((intConstants[1] + intConstants[1]) + intConstants[1]));
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static String decryptDes(String cipherText, String secretKey) {
        try {
            // Arrays.copyOf cuts the digest to 8 bytes, or pads it with zeros, to give the key
            // size DES takes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);

            // The Base64 text is decoded to bytes before the cipher runs; any failure prints the
            // trace and returns null, which leaves that table slot null.
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText
                    .getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        // Four slots, 0 to 3, match the four indexes removeItem reads.
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[0]] = decryptDesDefault("", "");
        stringTable[intConstants[1]] = decryptDes("", "");
        stringTable[intConstants[2]] = decryptDesDefault("", "");
        stringTable[intConstants[3]] = decryptDesDefault("", "");
    }

    private static String decryptDesDefault(String cipherText, String secretKey) {
        try {
            // Unlike decryptDes, the whole digest is used as key material, with no cut to 8 bytes.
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

    public static void doNothing(){
        String s = "";
    }

}
