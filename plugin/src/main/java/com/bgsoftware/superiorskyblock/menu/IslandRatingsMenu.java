/*
 * Shows a paged chest menu listing the players who rated an island and the rating each gave, with
 * previous, current and next buttons. A static init reads the layout, buttons, sounds, commands
 * and rating slots from a YAML file into shared static fields. openInventory then makes a new
 * instance per viewer that holds the island's ratings map and total. Pages are always built off
 * the main server thread, and the finished inventory is handed back to the main thread to be
 * shown; clicks on the previous or next button reopen the same instance at another page. Config
 * keys and placeholders come from a string table indexed through an int table, so both must be
 * filled before anything else runs.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.api.enums.Rating;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.utils.ItemBuilder;
import com.bgsoftware.superiorskyblock.utils.StringUtil;
import com.bgsoftware.superiorskyblock.utils.threads.Executor;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Layout, buttons and slots are static and shared by every viewer, while each instance keeps only
 * its own island's ratings and the page it last showed.
 */
public final class IslandRatingsMenu extends SuperiorMenu {

    /**
     * Holds the integer values that the rest of the class reads by index, such as 0, 1 and -1 for
     * paging and 8 for the DES key length.
     */
    private static int[] intConstants;
    /**
     * Holds the config keys, placeholders and button texts, looked up through intConstants.
     */
    private static String[] stringTable;

    /**
     * Template whose contents are copied into every page; it is set by init, so init must run
     * before any open.
     */
    private static Inventory inventory = null;
    private static ItemStack previousButton, currentButton, nextButton, rateItem;
    private static int previousSlot, currentSlot, nextSlot;
    private static String title;
    /**
     * Inventory slots that receive rating heads, sorted ascending by init so ratings fill them in
     * order; its size is the number of ratings per page.
     */
    private static List<Integer> slots = new ArrayList<>();

    private double totalRating;
    /**
     * Set only when an island is given; the template instance built by init with a null island
     * leaves it null.
     */
    private Map<UUID, Rating> ratings;
    /**
     * One-based page last shown by this instance, which onClick uses to compute the neighbouring
     * page.
     */
    private int page;

    /**
     * The string table is filled in the static initializer, which runs before any constructor, so
     * the title lookup in super is ready here.
     */
    private IslandRatingsMenu(Island island){
        super(IslandRatingsMenu.stringTable[intConstants[0]]);
        if(island != null) {
            this.ratings = island.getRatings();
            this.totalRating = island.getTotalRating();
        }
    }

    @Override
    public void onClick(InventoryClickEvent e) {
        super.onClick(e);

        // Runs after the base class has handled the click, so the base handling still happens even
        // when the code below returns early.
        SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());
        int slot = e.getRawSlot();

        // Only the three button slots matter here; if two configured slots are equal, the previous
        // button takes precedence over next.
        if(slot == previousSlot || slot == nextSlot || slot == currentSlot) {
            int nextPage;
            if (slot == previousSlot) {
                // On page 1 there is no previous page, so -1 marks no move; otherwise the target
                // is one page back, for example page 3 goes to page 2.
                nextPage = page == intConstants[1] ? intConstants[2] : page - intConstants[1];
            } else {
                // The current-page button leaves the page unchanged, so the click is ignored.
                if (slot != nextSlot)
                    return;

                // A next page exists only when the ratings outnumber the slots used by pages 1 to
                // page; with 30 ratings and 28 slots, page 1 moves on (30 > 28), but page 2 stays
                // (30 > 56 is false).
                if (ratings.size() > page * slots.size()) {
                    nextPage = page + intConstants[1];
                } else {
                    nextPage = intConstants[2];
                }
            }

            // -1 means there is nothing to switch to, so the open menu is left as it is.
            if (nextPage == intConstants[2])
                return;

            this.open(superiorPlayer, nextPage, previousMenu);
        }
    }

    @Override
    public void open(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu) {
        // Every fresh open starts at page 1.
        open(superiorPlayer, intConstants[1], previousMenu);
    }

    private void open(SuperiorPlayer superiorPlayer, int page, SuperiorMenu previousMenu){
        // Called on the main thread, the work is moved to an async task that calls this method
        // again, so the page is always built off the main thread.
        if (Bukkit.isPrimaryThread()) {
            Executor.async(() -> open(superiorPlayer, page, previousMenu));
            return;
        }

        this.page = page;

        // This instance is the holder of each new inventory, and the title's placeholder is
        // replaced with the formatted total rating.
        Inventory inv = Bukkit.createInventory(this, inventory.getSize(), title.replace(IslandRatingsMenu.stringTable[intConstants[1]], StringUtil.format(totalRating)));
        // Copies the configured template, so any slot not overwritten below keeps its configured
        // item.
        inv.setContents(inventory.getContents());
        // Paging depends on the ratings map giving its keys in the same order on every iteration,
        // since each page re-walks it from the start.
        Iterator<UUID> currentlyAdded = ratings.keySet().iterator();

        // Skip the ratings shown on the previous pages
        for(int skipped = 0; skipped < slots.size() * (page - intConstants[1]) && currentlyAdded.hasNext(); skipped++)
            currentlyAdded.next();

        // i counts the slots filled on this page; the last check in the loop adds the entries
        // skipped for earlier pages, so it stops at the total number of ratings.
        int i = intConstants[0];
        while(currentlyAdded.hasNext() && i < slots.size() && i + slots.size() * (page - intConstants[1]) < ratings.size()) {
            SuperiorPlayer ratedPlayer = SSuperiorPlayer.of(currentlyAdded.next());
            // Each head takes the rater's name and formatted rating, read back from the map by the
            // rater's UUID.
            inv.setItem(slots.get(i), new ItemBuilder(rateItem)
                    .replaceAll(IslandRatingsMenu.stringTable[intConstants[3]], ratedPlayer.getName())
                    .replaceAll(IslandRatingsMenu.stringTable[intConstants[4]], StringUtil.formatRating(ratings.get(ratedPlayer.getUniqueId()).getValue()))
                    .asSkullOf(ratedPlayer).build());
            i++;
        }

        // The previous-button text uses one table entry on page 1 and another on later pages,
        // matching the case onClick treats as having no previous page.
        inv.setItem(previousSlot, new ItemBuilder(previousButton)
                .replaceAll(IslandRatingsMenu.stringTable[intConstants[5]], page == intConstants[1] ? IslandRatingsMenu.stringTable[intConstants[6]] : IslandRatingsMenu.stringTable[intConstants[7]]).build());
        // The page number is concatenated with a table string to fill the current button's
        // placeholder.
        inv.setItem(currentSlot, new ItemBuilder(currentButton).replaceAll(IslandRatingsMenu.stringTable[intConstants[8]], page + IslandRatingsMenu.stringTable[intConstants[9]]).build());
        // Uses the same ratings.size() > page * slots.size() test as onClick, so the button's text
        // matches whether clicking it moves on.
        inv.setItem(nextSlot, new ItemBuilder(nextButton).replaceAll(IslandRatingsMenu.stringTable[intConstants[10]], ratings.size() > page * slots.size() ? IslandRatingsMenu.stringTable[intConstants[11]] : IslandRatingsMenu.stringTable[intConstants[12]]).build());

        // Opening an inventory is handed back to the main thread; previousMenu is stored only
        // after the inventory opens.
        Executor.sync(() -> {
            superiorPlayer.asPlayer().openInventory(inv);
            this.previousMenu = previousMenu;
        });
    }

    public static void init(){
        // Built with a null island, this instance only gathers the GUI, sounds and commands; it is
        // never opened.
        IslandRatingsMenu islandRatingsMenu = new IslandRatingsMenu(null);

        File file = new File(plugin.getDataFolder(), IslandRatingsMenu.stringTable[intConstants[13]]);
        // Copies the bundled resource out when the data-folder file is absent, so the load below
        // always reads a file.
        if(!file.exists())
            FileUtil.saveResource(IslandRatingsMenu.stringTable[intConstants[14]]);

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        inventory = FileUtil.loadGUI(islandRatingsMenu, cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[15]]), intConstants[7], IslandRatingsMenu.stringTable[intConstants[16]]);
        // The alternate colour-code character is (char) 38, that is '&'.
        title = ChatColor.translateAlternateColorCodes((char) intConstants[17], cfg.getString(IslandRatingsMenu.stringTable[intConstants[18]]));

        previousButton = FileUtil.getItemStack(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[19]]));
        currentButton = FileUtil.getItemStack(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[20]]));
        nextButton = FileUtil.getItemStack(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[21]]));
        rateItem = FileUtil.getItemStack(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[22]]));

        previousSlot = cfg.getInt(IslandRatingsMenu.stringTable[intConstants[23]]);
        currentSlot = cfg.getInt(IslandRatingsMenu.stringTable[intConstants[24]]);
        nextSlot = cfg.getInt(IslandRatingsMenu.stringTable[intConstants[25]]);

        islandRatingsMenu.addSound(previousSlot, FileUtil.getSound(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[26]])));
        islandRatingsMenu.addSound(currentSlot, FileUtil.getSound(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[27]])));
        islandRatingsMenu.addSound(nextSlot, FileUtil.getSound(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[28]])));
        // Slot -1 gets its own sound and commands, in the same way as the three button slots.
        islandRatingsMenu.addSound(intConstants[2], FileUtil.getSound(cfg.getConfigurationSection(IslandRatingsMenu.stringTable[intConstants[29]])));

        islandRatingsMenu.addCommands(previousSlot, cfg.getStringList(IslandRatingsMenu.stringTable[intConstants[30]]));
        islandRatingsMenu.addCommands(currentSlot, cfg.getStringList(IslandRatingsMenu.stringTable[intConstants[31]]));
        islandRatingsMenu.addCommands(nextSlot, cfg.getStringList(IslandRatingsMenu.stringTable[intConstants[32]]));
        islandRatingsMenu.addCommands(intConstants[2], cfg.getStringList(IslandRatingsMenu.stringTable[intConstants[33]]));

        // Buttons are placed in the template with their placeholders still unreplaced; open
        // overwrites these three slots for each page.
        inventory.setItem(previousSlot, previousButton);
        inventory.setItem(currentSlot, currentButton);
        inventory.setItem(nextSlot, nextButton);

        // Each piece of the split string must be an integer, or Integer.valueOf throws
        // NumberFormatException and init stops here.
        Arrays.stream(cfg.getString(IslandRatingsMenu.stringTable[intConstants[34]]).split(IslandRatingsMenu.stringTable[intConstants[35]])).forEach(row -> {
            slots.add(Integer.valueOf(row));
        });

        // Sorting means ratings fill slots from the lowest index upward, whatever order the config
        // lists them in.
        slots.sort(Integer::compareTo);
    }

    public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu, Island island){
        // A new instance per call captures the ratings and total of that island, so viewers never
        // share page state.
        new IslandRatingsMenu(island).open(superiorPlayer, previousMenu);
    }

    @Override
    public Inventory getInventory() {
        // Inventories are made anew on each open rather than kept here.
        return null;
    }

    private static void initIntConstants() {
        // The last entry, 35, sizes stringTable, and entry 17, 38, is used as a character in init.
        intConstants = new int[38];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = -1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 38;
        intConstants[18] = 16;
        intConstants[19] = 17;
        intConstants[20] = 18;
        intConstants[21] = 19;
        intConstants[22] = 20;
        intConstants[23] = 21;
        intConstants[24] = 22;
        intConstants[25] = 23;
        intConstants[26] = 24;
        intConstants[27] = 25;
        intConstants[28] = 26;
        intConstants[29] = 27;
        intConstants[30] = 28;
        intConstants[31] = 29;
        intConstants[32] = 30;
        intConstants[33] = 31;
        intConstants[34] = 32;
        intConstants[35] = 33;
        intConstants[36] = 34;
        intConstants[37] = 35;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static void initStringTable() {
        // Every index from 0 to 34 is assigned below, filling the 35-entry table.
        stringTable = new String[IslandRatingsMenu.intConstants[37]];
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[0]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[1]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[3]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[4]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[5]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[6]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[7]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[8]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[9]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[10]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[11]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[12]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[13]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[14]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[15]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[16]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[18]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[19]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[20]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[21]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[22]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[23]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[24]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[25]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[26]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[27]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[28]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[29]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[30]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[31]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[32]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[33]] = xorDecode("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[34]] = decryptDes("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[35]] = decryptDesWithDigest("", "");
        IslandRatingsMenu.stringTable[IslandRatingsMenu.intConstants[36]] = xorDecode("", "");
    }

    private static String decryptDes(final String s, final String key) {
        try {
            // The key is the digest of the key string cut to 8 bytes, intConstants[9], the key
            // length DES takes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), IslandRatingsMenu.intConstants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE; the input is Base64-decoded, decrypted and read as
            // UTF-8.
            instance.init(IslandRatingsMenu.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDesWithDigest(final String s, final String key) {
        try {
            // Unlike decryptDes, the whole digest is used as the key, without being cut to a fixed
            // length.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(IslandRatingsMenu.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String xorDecode(final String s, final String key) {
        // The Base64 input is decoded to UTF-8 text first, and the XOR then works on its
        // characters rather than its bytes.
        final String decoded = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = IslandRatingsMenu.intConstants[0];
        for (final char c : decoded.toCharArray()) {
            // The key repeats: with a three-character key, the characters at positions 0, 1, 2 and
            // 3 use key characters 0, 1, 2 and 0.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    static {
        // The int table must be filled first, because initStringTable reads its size and indices
        // from it.
        IslandRatingsMenu.initIntConstants();
        IslandRatingsMenu.initStringTable();
        // A starting title that init replaces with the configured one.
        title = IslandRatingsMenu.stringTable[intConstants[36]];
    }
}
