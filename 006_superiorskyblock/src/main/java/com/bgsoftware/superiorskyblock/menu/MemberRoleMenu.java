package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtils;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class MemberRoleMenu extends SuperiorMenu {
    
    private static int[] INT_ARRAY = new int[30];
    private static String[] STRINGS;
    static {

        {
            // Lookup table: indices into STRINGS, plus the colour code character at slot 9
            INT_ARRAY[0] = 0;
            INT_ARRAY[1] = 1;
            INT_ARRAY[2] = 2;
            INT_ARRAY[3] = 3;
            INT_ARRAY[4] = 4;
            INT_ARRAY[5] = 5;
            INT_ARRAY[6] = 6;
            INT_ARRAY[7] = 7;
            INT_ARRAY[8] = 8;
            INT_ARRAY[9] = '&';
            INT_ARRAY[10] = 9;
            INT_ARRAY[11] = 10;
            INT_ARRAY[12] = 11;
            INT_ARRAY[13] = 12;
            INT_ARRAY[14] = 13;
            INT_ARRAY[15] = 14;
            INT_ARRAY[16] = 15;
            INT_ARRAY[17] = 16;
            INT_ARRAY[18] = 17;
            INT_ARRAY[19] = 18;
            INT_ARRAY[20] = 19;
            INT_ARRAY[21] = 20;
            INT_ARRAY[22] = 21;
            INT_ARRAY[23] = 22;
            INT_ARRAY[24] = 23;
            INT_ARRAY[25] = 24;
            INT_ARRAY[26] = 25;
            INT_ARRAY[27] = 26;
            INT_ARRAY[28] = 27;
            INT_ARRAY[29] = 28;

            // Encoded strings, decoded once when the class is loaded
            String[] stringArray = new String[INT_ARRAY[29]];
            stringArray[INT_ARRAY[0]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[1]] = desDecrypt("", "");
            stringArray[INT_ARRAY[2]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[3]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[4]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[5]] = desDecrypt("", "");
            stringArray[INT_ARRAY[6]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[7]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[8]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[10]] = desDecrypt("", "");
            stringArray[INT_ARRAY[11]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[12]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[13]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[14]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[15]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[16]] = desDecrypt("", "");
            stringArray[INT_ARRAY[17]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[18]] = desDecrypt("", "");
            stringArray[INT_ARRAY[19]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[20]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[21]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[22]] = desDecrypt("", "");
            stringArray[INT_ARRAY[23]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[24]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[25]] = cipherDecrypt("", "");
            stringArray[INT_ARRAY[26]] = xorDecrypt("", "");
            stringArray[INT_ARRAY[27]] = desDecrypt("", "");
            stringArray[INT_ARRAY[28]] = desDecrypt("", "");
            STRINGS = stringArray;
        }
    }
    
    private static Inventory inventory = null;
    private static String title = STRINGS[INT_ARRAY[28]];
    private static Map<Integer, PlayerRole> roleSlots = new HashMap<>();

    private SuperiorPlayer targetPlayer;

    private MemberRoleMenu(SuperiorPlayer targetPlayer) {
        super(STRINGS[INT_ARRAY[0]]);
        this.targetPlayer = targetPlayer;
    }

    @Override
    public Inventory getInventory() {
        Inventory clonedInventory = Bukkit.createInventory(this, inventory.getSize(), title.replace(STRINGS[INT_ARRAY[4]], targetPlayer.getName()));
        clonedInventory.setContents(inventory.getContents());
        return clonedInventory;
    }

    public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu, SuperiorPlayer targetPlayer){
        new MemberRoleMenu(targetPlayer).open(superiorPlayer, previousMenu);
    }

    public static void init(){
        MemberRoleMenu memberRoleMenu = new MemberRoleMenu(null);

        File file = new File(plugin.getDataFolder(), STRINGS[INT_ARRAY[5]]);

        if(isZero(file.exists() ? 1 : 0))
            FileUtils.saveResource(STRINGS[INT_ARRAY[6]]);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        convertConfig(cfg);

        inventory = FileUtils.loadGUI(memberRoleMenu, cfg.getConfigurationSection(STRINGS[INT_ARRAY[7]]), INT_ARRAY[5], STRINGS[INT_ARRAY[8]]);
        title = ChatColor.translateAlternateColorCodes((char) INT_ARRAY[9], cfg.getString(STRINGS[INT_ARRAY[10]]));

        for(PlayerRole playerRole : plugin.getPlayers().getRoles()){
            if(isNonZero(cfg.contains(STRINGS[INT_ARRAY[11]] + playerRole.toString().toLowerCase()) ? 1 : 0)) {
                ConfigurationSection roleSection = cfg.getConfigurationSection(STRINGS[INT_ARRAY[12]] + playerRole.toString().toLowerCase());
                ItemStack roleButton = FileUtils.getItemStack(roleSection);

                int roleSlot = roleSection.getInt(STRINGS[INT_ARRAY[13]]);

                memberRoleMenu.addSound(roleSlot, FileUtils.getSound(roleSection.getConfigurationSection(STRINGS[INT_ARRAY[14]])));
                memberRoleMenu.addCommands(roleSlot, cfg.getStringList(STRINGS[INT_ARRAY[15]]));

                inventory.setItem(roleSlot, roleButton);
                roleSlots.put(roleSlot, playerRole);
            }
        }

    }

    private static void convertConfig(YamlConfiguration cfg){
        {
            if(isNonZero(cfg.contains(STRINGS[INT_ARRAY[16]]) ? 1 : 0))
                cfg.set(STRINGS[INT_ARRAY[17]], cfg.getConfigurationSection(STRINGS[INT_ARRAY[18]]));
            if(isNonZero(cfg.contains(STRINGS[INT_ARRAY[19]]) ? 1 : 0))
                cfg.set(STRINGS[INT_ARRAY[20]], cfg.getConfigurationSection(STRINGS[INT_ARRAY[21]]));
            if(isNonZero(cfg.contains(STRINGS[INT_ARRAY[22]]) ? 1 : 0))
                cfg.set(STRINGS[INT_ARRAY[23]], cfg.getConfigurationSection(STRINGS[INT_ARRAY[24]]));
            if(isNonZero(cfg.contains(STRINGS[INT_ARRAY[25]]) ? 1 : 0))
                cfg.set(STRINGS[INT_ARRAY[26]], cfg.getConfigurationSection(STRINGS[INT_ARRAY[27]]));
        }
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        super.onClick(e);

        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());

        if(isZero(roleSlots.containsKey(e.getRawSlot()) ? 1 : 0))
            return;

        PlayerRole playerRole = roleSlots.get(e.getRawSlot());

        if (isNonZero(playerRole.isLastRole() ? 1 : 0)) {
            Bukkit.dispatchCommand(superiorPlayer.asPlayer(), STRINGS[INT_ARRAY[1]] + targetPlayer.getName());
        } else {
            Bukkit.dispatchCommand(superiorPlayer.asPlayer(), STRINGS[INT_ARRAY[2]] + targetPlayer.getName() + STRINGS[INT_ARRAY[3]] + playerRole.toString());
        }
    }

    private static String cipherDecrypt(String arg1, String arg2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(arg2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE
            cipher.init(INT_ARRAY[2], secretKeySpec);
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(arg1.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static String desDecrypt(String arg1, String arg2) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(arg2.getBytes(StandardCharsets.UTF_8)), INT_ARRAY[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(INT_ARRAY[2], key);
            byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(arg1.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String xorDecrypt(String arg1, String arg2) {
        StringBuilder resultBuffer = new StringBuilder();
        byte[] decoded = Base64.getDecoder().decode(arg1.getBytes(StandardCharsets.UTF_8));
        String decodedText = new String(decoded, StandardCharsets.UTF_8);
        char[] message = decodedText.toCharArray();
        int index = INT_ARRAY[0];
        char[] keyChars = arg2.toCharArray();
        for (char value : message) {
            char k = keyChars[index % keyChars.length];
            char key = (char) (value ^ k);
            resultBuffer.append(key);
            ++index;
        }
        return resultBuffer.toString();
    }

}
