/*
 * Builds and runs a hopper-style confirmation menu for disbanding the clicking player's island,
 * laid out from a YAML file in the plugin's data folder. A static initializer fills the index
 * table and then the string table, which the constructor and init() read for the title, file name
 * and config keys. init() must run before openInventory(), because it creates the single instance
 * and the shared inventory. A confirm click fires a cancellable IslandDisbandEvent and disbands
 * only if no listener cancels it, while a cancel click just closes the menu.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.Locale;
import com.bgsoftware.superiorskyblock.api.events.IslandDisbandEvent;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class ConfirmDisbandMenu extends SuperiorMenu {


    /**
     * One inventory is built once in init() and shared by every viewer.
     */
    private static Inventory inventory = null;
    private static int confirmSlot;
    private static int cancelSlot;

    /**
     * Set only by the constructor, so openInventory() dereferences null until init() has run.
     */
    private static ConfirmDisbandMenu instance;

    /**
     * Holds whoever opened the menu last; onClick ignores it and resolves the clicker from the
     * event instead.
     */
    private SuperiorPlayer superiorPlayer;

    private ConfirmDisbandMenu() {

        super(strings[indexes[0]]);

        instance = this;
    }

    public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu){
        instance.open(superiorPlayer, previousMenu);
    }

    public static void init(){
        ConfirmDisbandMenu confirmDisbandMenu = new ConfirmDisbandMenu();

        File file = new File(plugin.getDataFolder(), strings[indexes[1]]);
        // isZero(x ? 1 : 0) is true exactly when x is false, so the bundled default is copied only
        // when the file is missing, before it is loaded.
        if(isZero(file.exists() ? 1 : 0))
            FileUtil.saveResource(strings[indexes[2]]);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        inventory = FileUtil.loadGUI(confirmDisbandMenu, cfg.getConfigurationSection(strings[indexes[3]]),
                InventoryType.HOPPER, strings[indexes[4]]);

        ItemStack confirmItem = FileUtil.getItemStack(cfg.getConfigurationSection(strings[indexes[5]]));
        // When the key is absent, the confirm slot defaults to indexes[1], which is 1; the cancel
        // slot below defaults to indexes[3], which is 3.
        confirmSlot = cfg.getInt(strings[indexes[6]], indexes[1]);
        confirmDisbandMenu.addSound(confirmSlot, FileUtil.getSound(cfg.getConfigurationSection(strings[indexes[7]])));
        confirmDisbandMenu.addCommands(confirmSlot, cfg.getStringList(strings[indexes[8]]));
        inventory.setItem(confirmSlot, confirmItem);

        ItemStack cancelItem = FileUtil.getItemStack(cfg.getConfigurationSection(strings[indexes[9]]));
        cancelSlot = cfg.getInt(strings[indexes[10]], indexes[3]);
        confirmDisbandMenu.addSound(cancelSlot, FileUtil.getSound(cfg.getConfigurationSection(strings[indexes[11]])));
        confirmDisbandMenu.addCommands(cancelSlot, cfg.getStringList(strings[indexes[12]]));

        inventory.setItem(cancelSlot, cancelItem);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());
        Island island = superiorPlayer.getIsland();
        // Raw slots 0 to 4 belong to the hopper on top, so clicks in the player's own inventory
        // never match either slot.
        if(isEqual(confirmSlot, e.getRawSlot())){
            IslandDisbandEvent islandDisbandEvent = new IslandDisbandEvent(superiorPlayer, island);
            Bukkit.getPluginManager().callEvent(islandDisbandEvent);
            // A cancelled event skips the disband but still falls through to close the menu.
            if(isZero(islandDisbandEvent.isCancelled() ? 1 : 0)){
                // The announcement goes to the island only when its message text is non-empty.
                if(isZero(Locale.DISBAND_ANNOUNCEMENT.isEmpty() ? 1 : 0))
                    island.sendMessage(Locale.DISBAND_ANNOUNCEMENT.getMessage(superiorPlayer.getName()));
                Locale.DISBANDED_ISLAND.send(superiorPlayer);
                // Uses up one of the player's disbands (indexes[1] is 1) before the island is
                // disbanded.
                superiorPlayer.setDisbands(superiorPlayer.getDisbands() - indexes[1]);
                island.disbandIsland();
            }
        }else if(isNotEqual(e.getRawSlot(), cancelSlot)){
            return;
        }

        superiorPlayer.asPlayer().closeInventory();

        super.onClick(e);
    }

    @Override
    public void open(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu) {
        // Stored before super.open so the field is set by the time the menu is shown.
        this.superiorPlayer = superiorPlayer;

        super.open(superiorPlayer, previousMenu);
    }

    private static boolean isZero(int i){
        return i == 0;
    }

    private static boolean isEqual(int first, int second){
        return first == second;
    }

    private static boolean isNotEqual(int first, int second){
        return first != second;
    }

    // Each entry holds its own index value (0..13), written as computed expressions.
    private static void initIndexes(){
        // Sized 14 so that indexes[13] can size the string table to 13 entries, indexed 0 to 12.
        indexes = new int[14];
        indexes[0] = (0x4E ^ 0x41) << (" ".length() << " ".length()) & ~((0x3A ^ 0x35) << (" ".length() << " ".length()));
        indexes[1] = " ".length();
        indexes[2] = " ".length() << " ".length();
        indexes[3] = "   ".length();
        indexes[4] = " ".length() << (" ".length() << " ".length());
        indexes[5] = 0x90 ^ 0x95;
        indexes[6] = "   ".length() << " ".length();
        indexes[7] = 0x5D ^ 0x5A;
        indexes[8] = " ".length() << "   ".length();
        indexes[9] = 0x68 ^ 0x3B ^ (0xBE ^ 0x93) << " ".length();
        indexes[10] = (0x83 ^ 0x86) << " ".length();
        indexes[11] = 0xE0 ^ 0x87 ^ (0x35 ^ 0x2E) << (" ".length() << " ".length());
        indexes[12] = "   ".length() << (" ".length() << " ".length());
        indexes[13] = 0x69 ^ 0x64;
    }

    private static void initStrings(){
        // Reads indexes, so initIndexes must already have run.
        strings = new String[indexes[13]];
        strings[indexes[0]] = decodeXor("", "");
        strings[indexes[1]] = decodeXor("", "");
        strings[indexes[2]] = decryptWithDigest("", "");
        strings[indexes[3]] = decodeXor("", "");
        strings[indexes[4]] = decryptWithDigest("", "");
        strings[indexes[5]] = decodeXor("", "");
        strings[indexes[6]] = decodeXor("", "");
        strings[indexes[7]] = decryptDes("", "");
        strings[indexes[8]] = decryptDes("", "");
        strings[indexes[9]] = decryptWithDigest("", "");
        strings[indexes[10]] = decodeXor("", "");
        strings[indexes[11]] = decryptWithDigest("", "");
        strings[indexes[12]] = decryptWithDigest("", "");
    }

    /**
     * Hashes the key bytes, uses the digest as the secret key and decrypts the Base64-decoded
     * input as UTF-8; any failure prints the stack trace and returns null, which is then stored in
     * strings.
     */
    private static String decryptWithDigest(String input, String key){
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Base64-decodes the input, then XORs each char with the key, cycling through the key.
    private static String decodeXor(String string, String key){
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] chars = key.toCharArray();
        // The key position starts at indexes[0], which is 0, and wraps with i % chars.length, so
        // with a 3-char key the fourth input char uses chars[0] again.
        int i = indexes[0];
        for(char c : string.toCharArray()){
            sb.append((char) (c ^ chars[i % chars.length]));
            i++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String input, String key){
        try {
            // The digest is cut to indexes[8], which is 8 bytes, the key length DES takes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexes[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Static initializers run in textual order, so these fields exist before the static block
     * below assigns them.
     */
    private static int[] indexes;
    private static String[] strings;

    static {
        // Indexes must come first, since initStrings sizes and fills its array through them.
        initIndexes();
        initStrings();
    }
}
