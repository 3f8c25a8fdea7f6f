/*
 * Handles a player leaving their island. execute looks up the sender's island and stops with a
 * message if there is none, or if the sender's role has no next role. Otherwise it fires an
 * IslandQuitEvent, and only if no listener cancels it does it remove the member and send both the
 * island-wide announcement and the leaver's confirmation. Usage, permission and alias come from
 * the strings table and argument limits from the ints table, both filled once when the class
 * loads.
 */
package com.bgsoftware.superiorskyblock.commands.command;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.events.IslandQuitEvent;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.commands.ICommand;
import com.bgsoftware.superiorskyblock.island.SIsland;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public final class CmdLeave implements ICommand {

	
	private static int[] ints;
	
	private static String[] strings;
	static {
		// initInts must run first because initStrings uses ints as slot indices, and the decrypt
		// helpers read ints for the start index, cipher mode and key length.
		initInts();
		initStrings();
	}
	

	@Override
	public String getUsage(Locale locale) {
		return strings[2];
	}


	@Override
	public void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
		SuperiorPlayer superiorPlayer = SSuperiorPlayer.of(sender);
		Island island = superiorPlayer.getIsland();

		// A null island means the sender belongs to no island, so nothing is fired or changed.
		if(isNull(island)){
			com.bgsoftware.superiorskyblock.Locale.INVALID_ISLAND.send(superiorPlayer);
			return;
		}

		// A role with no next role is treated as the leader case, which gets the leave-as-leader
		// message instead of leaving.
		if(isNull(superiorPlayer.getIslandRole().getNextRole())){
			com.bgsoftware.superiorskyblock.Locale.LEAVE_ISLAND_AS_LEADER.send(superiorPlayer);
			return;
		}

		IslandQuitEvent islandQuitEvent = new IslandQuitEvent(superiorPlayer, island);
		// The event fires before any change, so a cancelling listener leaves the membership
		// untouched.
		Bukkit.getPluginManager().callEvent(islandQuitEvent);


		if(islandQuitEvent.isCancelled())
			return;

		island.kickMember(superiorPlayer);

		// The cast throws ClassCastException for any Island that is not an SIsland, and the
		// announcement is only sent after the member has been kicked.
		SIsland sIsland = (SIsland) island;
		sIsland.sendMessage(com.bgsoftware.superiorskyblock.Locale.LEAVE_ANNOUNCEMENT, new ArrayList<>(), superiorPlayer.getName());

		com.bgsoftware.superiorskyblock.Locale.LEFT_ISLAND.send(superiorPlayer);
	}

	
	private static void initInts() {
		ints = new int[5];
		ints[0] = ((((0xC ^ 3) << " ".length()) ^ (0x7C ^ 0x5B)) & ((((0x2A ^ 0x2F) << (" ".length() << (" ".length() << " ".length()))) ^ (0x2B ^ 0x42)) ^ (-" ".length())));
		ints[1] = " ".length();
		ints[2] = " ".length() << " ".length();
		ints[3] = "   ".length();
		ints[4] = (" ".length() << "   ".length());
	}

	@Override
	public List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
		return new ArrayList<>();
	}

	@Override
	public String getPermission() {
		return strings[1];
	}

	@Override
	public int getMinArgs() {
		// Min and max are both ints[1], which is 1, so the argument count must be exactly 1.
		return ints[1];
	}

	@Override
	public int getMaxArgs() {
		return ints[1];
	}

	@Override
	public String getDescription(Locale locale) {
		return com.bgsoftware.superiorskyblock.Locale.COMMAND_DESCRIPTION_LEAVE.getMessage(locale);
	}

	@Override
	public boolean canBeExecutedByConsole() {
		// Console use is allowed only when ints[0] is non-zero.
		return ints[0] != 0;
	}

	@Override
	public List<String> getAliases() {
		return Collections.singletonList(strings[0]);
	}

	private static void initStrings() {
		// Three slots are filled by index: alias at ints[0], permission at ints[1] and usage at
		// ints[2].
		strings = new String["   ".length()];
		strings[ints[0]] = decryptXor("", "");
		strings[ints[1]] = decryptDes("", "");
		strings[ints[2]] = decryptDesTruncated("", "");
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decryptXor(String obj, String key) {
		obj = (new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Key and character positions advance together, and the modulo wraps the key, so a 3-char
		// key is used at positions 0,1,2,0,1 for a 5-char input.
		int keyIndex = ints[0];
		char[] chars = obj.toCharArray();
		int length = chars.length;
		int index = ints[0];
		while (isLess(index, length)) {
			char c = chars[index];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			" ".length();
			keyIndex += " ".length();
			index += " ".length();
			" ".length();
			if((int)0xFE37E700 == 0x303801E5)
				return null;
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// ints[2] is 2, the value of Cipher.DECRYPT_MODE, and the SecretKeySpec key bytes are
			// the digest of the key string.
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// On any failure the stack trace is printed and null is returned, so that strings slot
			// holds null.
			e.printStackTrace();
		}
		return null;
	}

	// DES with the key digest cut to 8 bytes
	private static String decryptDesTruncated(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[4]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isNull(Object generic) {
		return generic == null;
	}
}
