/*
 * Shows the role-picking menu for one target member and turns a click on a role button into a
 * command run by the clicker. init loads the configured file, copies four sections into place, and
 * fills a static template inventory, a raw-slot-to-role map, and per-slot sounds and commands for
 * each role that has a section. Every key, path, title and command prefix comes from stringTable,
 * filled at class load by three decoding routines, with intTable giving the slot for each use.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.api.island.PlayerRole;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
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

    private static Inventory inventory = null;
    private static Map<Integer, PlayerRole> roleSlots = new HashMap<>();
    /**
     * Starts as stringTable slot 27 (intTable[28]) at class load, and init replaces it with the
     * configured title.
     */
    private static String title;

    private SuperiorPlayer targetPlayer;

    private MemberRoleMenu(SuperiorPlayer targetPlayer){
        // The identifier is stringTable slot 0 for every instance, so all of them share the sounds
        // and commands that init registers.
        super(stringTable[intTable[0]]);
        this.targetPlayer = targetPlayer;
    }

    public static SuperiorMenu getMenu(SuperiorPlayer targetPlayer){
        return new MemberRoleMenu(targetPlayer);
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        super.onClick(e);

        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());

        // Slots with no role stop here, after the base class has played their sound and run their
        // commands.
        if(!roleSlots.containsKey(e.getRawSlot()))
            return;

        PlayerRole playerRole = roleSlots.get(e.getRawSlot());

        // The last role gets a command built from slot 1 and the target's name; every other role
        // gets slot 2, the name, slot 3 and the role's name.
        if(playerRole.isLastRole())
            Bukkit.dispatchCommand(superiorPlayer.asPlayer(), stringTable[intTable[1]]+targetPlayer.getName());
        else
            Bukkit.dispatchCommand(superiorPlayer.asPlayer(), stringTable[intTable[2]]+targetPlayer.getName() + stringTable[intTable[3]] + playerRole.toString());
    }

    @Override
    public Inventory getInventory() {
        // Whatever string slot 4 holds is replaced in the title by the target's name on each
        // opening.
        Inventory inv = Bukkit.createInventory(this, inventory.getSize(), title.replace(stringTable[intTable[4]], targetPlayer.getName()));
        inv.setContents(inventory.getContents());
        return inv;
    }

    public static void init(){
        // Null target: this instance only holds the template and registers sounds and commands
        // under the shared identifier.
        MemberRoleMenu memberRoleMenu = new MemberRoleMenu(null);

        File file = new File(plugin.getDataFolder(), stringTable[intTable[5]]);
        if(!file.exists())
            FileUtil.saveResource(stringTable[intTable[6]]);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // Runs before loadGUI and the role loop, since both read sections that convertConfig may
        // copy into place.
        convertConfig(cfg);

        // Reads the GUI from the section named by slot 7, passing intTable[5], which is 5, where
        // the other menus pass their row count.
        inventory = FileUtil.loadGUI(memberRoleMenu, cfg.getConfigurationSection(stringTable[intTable[7]]), intTable[5], stringTable[intTable[8]]);

        // intTable[9] is the one entry used as a character code rather than a slot index; the
        // title key comes from slot 9 through intTable[10].
        title = ChatColor.translateAlternateColorCodes((char) intTable[9], cfg.getString(stringTable[intTable[10]]));

        // Only roles with a section under the slot-10 prefix followed by the lowercased role name
        // get a button; a role whose toString is MEMBER is looked up with "member" appended.
        for(PlayerRole playerRole : plugin.getPlayers().getRoles()){
            if(cfg.contains(stringTable[intTable[11]] + playerRole.toString().toLowerCase())){
                // The section path uses slot 11's prefix, a different entry from the one checked
                // just above.
                ConfigurationSection roleSection = cfg.getConfigurationSection(stringTable[intTable[12]] + playerRole.toString().toLowerCase());
                ItemStack roleButton = FileUtil.getItemStack(roleSection);
                int roleSlot = roleSection.getInt(stringTable[intTable[13]]);
                // Sound and commands are stored per slot under the shared identifier, so
                // SuperiorMenu.onClick plays and runs them before the role command is dispatched.
                memberRoleMenu.addSound(roleSlot, FileUtil.getSound(roleSection.getConfigurationSection(stringTable[intTable[14]])));
                memberRoleMenu.addCommands(roleSlot, roleSection.getStringList(stringTable[intTable[15]]));
                inventory.setItem(roleSlot, roleButton);
                roleSlots.put(roleSlot, playerRole);
            }
        }
    }

    /**
     * Four guarded copies: whenever the key in slot 15, 18, 21 or 24 is present, the section at
     * slot 17, 20, 23 or 26 is set under the key in slot 16, 19, 22 or 25.
     */
    private static void convertConfig(YamlConfiguration cfg){
        if(cfg.contains(stringTable[intTable[16]])){
            cfg.set(stringTable[intTable[17]], cfg.getConfigurationSection(stringTable[intTable[18]]));
        }
        if(cfg.contains(stringTable[intTable[19]])){
            cfg.set(stringTable[intTable[20]], cfg.getConfigurationSection(stringTable[intTable[21]]));
        }
        if(cfg.contains(stringTable[intTable[22]])){
            cfg.set(stringTable[intTable[23]], cfg.getConfigurationSection(stringTable[intTable[24]]));
        }
        if(cfg.contains(stringTable[intTable[25]])){
            cfg.set(stringTable[intTable[26]], cfg.getConfigurationSection(stringTable[intTable[27]]));
        }
    }

    public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu, SuperiorPlayer targetPlayer){
        new MemberRoleMenu(targetPlayer).open(superiorPlayer, previousMenu);
    }

    // Index table used to look up entries of the string table
    private static int[] intTable;
    private static String[] stringTable;

    /**
     * Entries 0 to 8 map to themselves, entry 9 holds 38, and entries 10 to 29 map one lower, so
     * intTable[15] gives slot 14.
     */
    private static void initIntTable() {
        intTable = new int[30];
        intTable[0] = 0;
        intTable[1] = 1;
        intTable[2] = 2;
        intTable[3] = 3;
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        intTable[9] = 38;
        intTable[10] = 9;
        intTable[11] = 10;
        intTable[12] = 11;
        intTable[13] = 12;
        intTable[14] = 13;
        intTable[15] = 14;
        intTable[16] = 15;
        intTable[17] = 16;
        intTable[18] = 17;
        intTable[19] = 18;
        intTable[20] = 19;
        intTable[21] = 20;
        intTable[22] = 21;
        intTable[23] = 22;
        intTable[24] = 23;
        intTable[25] = 24;
        intTable[26] = 25;
        intTable[27] = 26;
        intTable[28] = 27;
        intTable[29] = 28;
    }

    private static void initStringTable() {
        // intTable[29] is 28, so the valid slots are 0 to 27.
        stringTable = new String[intTable[29]];
        // Every slot from 0 to 27 is set once; intTable[9] is skipped because slot 9 comes from
        // intTable[10].
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decryptXor("", "");
        stringTable[intTable[2]] = decryptXor("", "");
        stringTable[intTable[3]] = decryptXor("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[5]] = decryptCipher("", "");
        stringTable[intTable[6]] = decryptCipher("", "");
        stringTable[intTable[7]] = decryptCipher("", "");
        stringTable[intTable[8]] = decryptXor("", "");
        stringTable[intTable[10]] = decryptCipher("", "");
        stringTable[intTable[11]] = decryptCipher("", "");
        stringTable[intTable[12]] = decryptCipher("", "");
        stringTable[intTable[13]] = decryptDes("", "");
        stringTable[intTable[14]] = decryptXor("", "");
        stringTable[intTable[15]] = decryptXor("", "");
        stringTable[intTable[16]] = decryptXor("", "");
        stringTable[intTable[17]] = decryptCipher("", "");
        stringTable[intTable[18]] = decryptDes("", "");
        stringTable[intTable[19]] = decryptXor("", "");
        stringTable[intTable[20]] = decryptCipher("", "");
        stringTable[intTable[21]] = decryptDes("", "");
        stringTable[intTable[22]] = decryptCipher("", "");
        stringTable[intTable[23]] = decryptCipher("", "");
        stringTable[intTable[24]] = decryptDes("", "");
        stringTable[intTable[25]] = decryptCipher("", "");
        stringTable[intTable[26]] = decryptXor("", "");
        stringTable[intTable[27]] = decryptXor("", "");
        stringTable[intTable[28]] = decryptXor("", "");
    }

    // Decrypts a Base64 string with a key derived from the hashed key text
    private static String decryptCipher(String str, String key) {
        try {
            // The key is the digest of the key text, so a key text of any length yields a key of
            // the digest's size.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and returns null, leaving a null string in that
            // table slot.
            e.printStackTrace();
        }
        return null;
    }

    // Decrypts a Base64 string with DES, using the first bytes of the hashed key text
    private static String decryptDes(String str, String key) {
        try {
            // copyOf cuts the digest to intTable[8], which is 8 bytes, the key length DES takes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                Arrays.copyOf(
                        MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    intTable[8]),
                "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes a Base64 string and XORs each char with the repeating key
    private static String decryptXor(String str, String key) {

        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder builder = new StringBuilder();

        int currentKeyByte = intTable[0];
        char[] secretKey = key.toCharArray();

        for(char c : str.toCharArray()){
            // The key repeats by index modulo its length: with a 3-char key, chars 0, 1, 2 and 3
            // use key chars 0, 1, 2 and 0.
            builder.append((char) (c ^ secretKey[currentKeyByte % secretKey.length]));
            currentKeyByte++;
        }

        return String.valueOf(builder);
    }

    static { initIntTable(); initStringTable(); title = stringTable[intTable[28]]; }
}
