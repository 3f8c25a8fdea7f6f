/*
 * Shows an island's members as a paged chest menu, one item per member in configured slots, plus
 * previous, current and next page buttons. init reads a YAML file into static state (a template
 * inventory, button items, slot lists) that every instance shares, so it must run before any menu
 * opens. openInventory builds an instance whose member list is sorted by name. open builds each
 * page off the main thread and then opens it on the main thread. onClick either changes page or
 * opens the manage menu for the clicked member.
 */
package com.bgsoftware.superiorskyblock.menu;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.utils.FileUtil;
import com.bgsoftware.superiorskyblock.utils.ItemBuilder;
import com.bgsoftware.superiorskyblock.utils.threads.SuperiorThread;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class IslandMembersMenu extends SuperiorMenu {
	private static ItemStack memberItem;
	private static Sound memberSound;
	private static int previousSlot;
	private static Sound currentSound;
	private static int currentSlot;
	private static ItemStack currentButton;
	/**
	 * Member slots in ascending order; the i-th entry shows the i-th member of the current page.
	 */
	private static List<Integer> slots;
	private static String[] strings;
	private static Sound nextSound;
	private static ItemStack nextButton;
	/**
	 * One-based page number, set by each open call and read by onClick to map slots back to
	 * members.
	 */
	private int page;
	private static Inventory inventory;
	private static ItemStack previousButton;
	private static String title;
	private static Sound previousSound;
	/**
	 * Stays null when built with a null island, as init does; such an instance is only used as the
	 * holder passed to the GUI loader.
	 */
	private List<UUID> members;
	private static int nextSlot;

	static {
		// Runs first because the title below and every constructor's super call read from the
		// table.
		loadStrings();

		inventory = null;

		title = strings[32];

		slots = new ArrayList<>();
	}

	private IslandMembersMenu(Island island) {
		super(strings[0]);

		if (island != null) {
			members = island.getAllMembers();

			// Sorting once here keeps member positions stable across page changes, since both open
			// and onClick index into this list.
			members.sort(Comparator.comparing(o -> SSuperiorPlayer.of(o).getName()));
		}
	}

	@Override
	public void open(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu) {
		open(superiorPlayer, 1, previousMenu);
	}

	public static void openInventory(SuperiorPlayer superiorPlayer, SuperiorMenu previousMenu, Island island) {
		new IslandMembersMenu(island).open(superiorPlayer, previousMenu);
	}

	@Override
	public Inventory getInventory() {
		return null;
	}

	@Override
	public void onClick(InventoryClickEvent e) {
		SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(e.getWhoClicked());
		int clickedSlot = e.getRawSlot();

		// Any click outside the three navigation slots is treated as a possible member click.
		if (clickedSlot != previousSlot && clickedSlot != nextSlot && clickedSlot != currentSlot) {
			if (e.getCurrentItem() == null)
				return;

			int indexOf = slots.indexOf(e.getRawSlot());

			// Maps the slot back to a member index: with 28 slots on page 2, the fourth slot
			// (index 3) gives 3 + 28 = 31, and nothing happens if the island has 31 members or
			// fewer.
			if (indexOf < 0 || indexOf + slots.size() * (page - 1) >= members.size())
				return;

			SuperiorPlayer targetPlayer = SSuperiorPlayer.of(members.get(indexOf + slots.size() * (page - 1)));

			if (targetPlayer != null) {
				// Clears the inherited flag before handing control to the manage menu, which
				// receives this menu as its previous one.
				previousMove = false;
				MemberManageMenu.createInventory(targetPlayer).open(superiorPlayer, this);
			}

			return;
		}

		int nextPage;

		if (clickedSlot == previousSlot) {
			// Page 1 has no previous page, so it maps to -1.
			nextPage = page == 1 ? -1 : page - 1;
		} else {
			if (clickedSlot != nextSlot) {
				return;
			}
			// Another page exists only if members remain past this page: 30 members with 28 slots
			// gives page 2 from page 1, but -1 from page 2 because 30 is not above 56.
			nextPage = members.size() > page * slots.size() ? page + 1 : -1;
		}

		// -1 means there is no page in that direction
		if (nextPage == -1)
			return;

		open(superiorPlayer, nextPage, previousMenu);
	}

	private void open(SuperiorPlayer superiorPlayer, int page, SuperiorMenu previousMenu) {
		// The inventory is built off the main thread; only opening it happens on the main thread
		if (Bukkit.isPrimaryThread()) {
			// Re-enters on a worker thread, so the rest of the method always runs off the main
			// thread.
			new SuperiorThread(() -> open(superiorPlayer, page, previousMenu)).start();
			return;
		}

		this.page = page;

		Inventory inv = Bukkit.createInventory(this, inventory.getSize(), title);

		// Copies the template, including the default button items, so each page starts from the
		// configured layout.
		inv.setContents(inventory.getContents());

		// Stops at the end of the slot list or of the member list, so the last page may leave
		// slots showing the template.
		for (int i = 0; i < slots.size() && i + slots.size() * (page - 1) < members.size(); i++) {
			SuperiorPlayer member = SSuperiorPlayer.of(members.get(i + slots.size() * (page - 1)));

			inv.setItem(slots.get(i), new ItemBuilder(memberItem)
					.replaceAll(strings[1], member.getName())
					.asSkullOf(member).build());
		}

		// The previous, current and next items are rebuilt per page so their text reflects the
		// page number and whether a neighbouring page exists.
		inv.setItem(previousSlot, new ItemBuilder(previousButton)
				.replaceName(strings[2], page == 1 ? strings[3] : strings[4])
				.build());

		inv.setItem(currentSlot, new ItemBuilder(currentButton)
				.replaceLore(strings[5], page + strings[6])
				.build());

		inv.setItem(nextSlot, new ItemBuilder(nextButton)
				.replaceName(strings[7], members.size() > page * slots.size() ? strings[8] : strings[9])
				.build());

		// Opening the inventory and playing the sound are scheduled back onto the main thread.
		Bukkit.getScheduler().runTask(plugin, () -> {
			superiorPlayer.asPlayer().openInventory(inv);

			if (openSound != null)
				superiorPlayer.asPlayer().playSound(superiorPlayer.getLocation(), openSound, 1F, 1F);

			// Set only once the inventory is actually open, so the menu remembers where it was
			// opened from.
			this.previousMenu = previousMenu;
		});
	}

	public static void init() {
		// Acts as the inventory holder for the template GUI below.
		IslandMembersMenu islandMembersMenu = new IslandMembersMenu(null);

		File file = new File(plugin.getDataFolder(), strings[10]);

		// Copies the bundled default file the first time, so the load below always has a file to
		// read.
		if (!file.exists()) {
			FileUtil.saveResource(strings[11]);
		}

		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		inventory = FileUtil.loadGUI(islandMembersMenu, cfg.getConfigurationSection(strings[12]), 6, strings[13]);

		title = ChatColor.translateAlternateColorCodes('&', cfg.getString(strings[14]));

		previousButton = FileUtil.getItemStack(cfg.getConfigurationSection(strings[15]));
		currentButton = FileUtil.getItemStack(cfg.getConfigurationSection(strings[16]));
		nextButton = FileUtil.getItemStack(cfg.getConfigurationSection(strings[17]));
		memberItem = FileUtil.getItemStack(cfg.getConfigurationSection(strings[18]));

		previousSound = getSound(cfg.getString(strings[19], strings[20]));
		currentSound = getSound(cfg.getString(strings[21], strings[22]));
		nextSound = getSound(cfg.getString(strings[23], strings[24]));
		memberSound = getSound(cfg.getString(strings[25], strings[26]));

		previousSlot = cfg.getInt(strings[27]);
		currentSlot = cfg.getInt(strings[28]);
		nextSlot = cfg.getInt(strings[29]);

		// Placing the buttons into the template means open's setContents copies them onto every
		// page before they are customised.
		inventory.setItem(previousSlot, previousButton);
		inventory.setItem(currentSlot, currentButton);
		inventory.setItem(nextSlot, nextButton);

		// Each piece must parse as an integer, or Integer.valueOf throws and init stops here.
		Arrays.stream(cfg.getString(strings[30]).split(strings[31]))
				.forEach(slot -> slots.add(Integer.valueOf(slot)));

		// Sorting makes members fill slots in slot order: configured slots 12, 10, 11 become 10,
		// 11, 12.
		slots.sort(Integer::compareTo);
	}

	// Fills the table of encoded string constants
	private static void loadStrings() {
		strings = new String[33];
		strings[0] = decryptDes("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decryptXor("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptDes("", "");
		strings[5] = decryptDes("", "");
		strings[6] = decryptXor("", "");
		strings[7] = decryptDes("", "");
		strings[8] = decryptCipher("", "");
		strings[9] = decryptDes("", "");
		strings[10] = decryptXor("", "");
		strings[11] = decryptCipher("", "");
		strings[12] = decryptXor("", "");
		strings[13] = decryptXor("", "");
		strings[14] = decryptCipher("", "");
		strings[15] = decryptCipher("", "");
		strings[16] = decryptXor("", "");
		strings[17] = decryptCipher("", "");
		strings[18] = decryptDes("", "");
		strings[19] = decryptXor("", "");
		strings[20] = decryptDes("", "");
		strings[21] = decryptCipher("", "");
		strings[22] = decryptXor("", "");
		strings[23] = decryptXor("", "");
		strings[24] = decryptCipher("", "");
		strings[25] = decryptCipher("", "");
		strings[26] = decryptXor("", "");
		strings[27] = decryptDes("", "");
		strings[28] = decryptDes("", "");
		strings[29] = decryptXor("", "");
		strings[30] = decryptCipher("", "");
		strings[31] = decryptCipher("", "");
		strings[32] = decryptXor("", "");
	}

	/**
	 * Hashes the key, keeps the first 8 bytes as a DES key, and decrypts the Base64-decoded input
	 * as UTF-8 text; any failure prints the stack trace and yields null.
	 */
	private static String decryptDes(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher des = Cipher.getInstance("DES");
			des.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(des.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptDes but uses the full digest as the key; failures also print and return
	 * null.
	 */
	private static String decryptCipher(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input, then XORs each character with the key's characters, cycling
	 * through the key.
	 */
	private static String decryptXor(String obj, String key) {
		obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = 0;

		for (char c : obj.toCharArray()) {
			// The modulo wraps the key index, so a key shorter than the text is reused from its
			// start.
			sb.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
		}

		return sb.toString();
	}
}
