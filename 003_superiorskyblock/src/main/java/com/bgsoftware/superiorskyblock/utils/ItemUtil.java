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
    private static String[] stringConstants;

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptCipher(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        ItemUtil.stringConstants = new String[intConstants[4]];
        ItemUtil.stringConstants[intConstants[0]] = ItemUtil.decryptCipher("", "");
        ItemUtil.stringConstants[intConstants[1]] = ItemUtil.decryptDes("", "");
        ItemUtil.stringConstants[intConstants[2]] = ItemUtil.decryptDes("", "");
        ItemUtil.stringConstants[intConstants[3]] = ItemUtil.decryptDes("", "");
    }

    public static void removeItem(ItemStack itemStack, BlockPlaceEvent blockPlaceEvent) {
        try {
            EquipmentSlot equipmentSlot = (EquipmentSlot)BlockPlaceEvent.class.getMethod(stringConstants[intConstants[0]], new Class[intConstants[0]]).invoke(blockPlaceEvent, new Object[intConstants[0]]);
            if (ItemUtil.isNonZero(equipmentSlot.name().equals(stringConstants[intConstants[1]]) ? 1 : 0)) {
                ItemStack offHandItem = (ItemStack)PlayerInventory.class.getMethod(stringConstants[intConstants[2]], new Class[intConstants[0]]).invoke(blockPlaceEvent.getPlayer().getInventory(), new Object[intConstants[0]]);
                if (ItemUtil.isNonZero(offHandItem.isSimilar(itemStack) ? 1 : 0)) {
                    offHandItem.setAmount(offHandItem.getAmount() - itemStack.getAmount());
                    Class inventoryClass = PlayerInventory.class;
                    String methodName = stringConstants[intConstants[3]];
                    Class[] parameterTypes = new Class[intConstants[1]];
                    parameterTypes[intConstants[0]] = ItemStack.class;
                    Method method = inventoryClass.getMethod(methodName, parameterTypes);
                    PlayerInventory playerInventory = blockPlaceEvent.getPlayer().getInventory();
                    Object[] arguments = new Object[intConstants[1]];
                    arguments[intConstants[0]] = offHandItem;
                    method.invoke(playerInventory, arguments);
                    "".length();
                    return;
                }
            }
        } catch (Exception exception) {
            // reflection unavailable: fall back to removing from the inventory
        }
        PlayerInventory playerInventory = blockPlaceEvent.getPlayer().getInventory();
        ItemStack[] toRemove = new ItemStack[intConstants[1]];
        toRemove[intConstants[0]] = itemStack;
        playerInventory.removeItem(toRemove);
        "".length();
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        ItemUtil.intConstants[0] = (0x38 ^ 0x30) & ~(0x60 ^ 0x68);
        ItemUtil.intConstants[1] = " ".length();
        ItemUtil.intConstants[2] = "  ".length();
        ItemUtil.intConstants[3] = "   ".length();
        ItemUtil.intConstants[4] = 0x14 ^ 0x79 ^ (0x12 ^ 0x7B);
        ItemUtil.intConstants[5] = 0xCE ^ 0xC6;
    }

    static {
        ItemUtil.initIntConstants();
        ItemUtil.initStringConstants();
    }
}
