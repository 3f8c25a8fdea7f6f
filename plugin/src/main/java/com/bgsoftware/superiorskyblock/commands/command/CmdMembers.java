/*
 * Provides a members command that does no work itself: execute passes the sender and a stored
 * command string to CommandUtils.dispatchSubCommand. Its alias, permission, usage and the
 * dispatched command string are read from a four-slot strings table, and its argument limits come
 * from an ints table. Both tables are built when the class loads, with ints filled before strings.
 */
package com.bgsoftware.superiorskyblock.commands.command;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.commands.ICommand;
import com.bgsoftware.superiorskyblock.utils.commands.CommandUtils;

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

import org.bukkit.command.CommandSender;

public final class CmdMembers implements ICommand {

	
	private static int[] ints;
	
	private static String[] strings;
	static {
		// initStrings indexes slots and the helpers pick mode and key length through ints, so this
		// order is required.
		initInts();
		initStrings();
	}
	

	@Override
	public int getMaxArgs() {
		// ints[1] is 1, so with getMinArgs the command takes exactly one argument.
		return ints[1];
	}

	@Override
	public String getUsage(Locale locale) {
		return strings[2];
	}

	@Override
	public boolean canBeExecutedByConsole() {
		return ints[0] != 0;
	}

	@Override
	public String getPermission() {
		return strings[1];
	}


	
	private static void initInts() {
		ints = new int[6];
		ints[0] = ((163 + 152 - 276 + 136 ^ " ".length() << (0x5A ^ 0x5D)) & (0x61 ^ 0x3C ^ (0x8E ^ 0xB7) << " ".length() ^ -" ".length()));
		ints[1] = " ".length();
		ints[2] = " ".length() << " ".length();
		ints[3] = "   ".length();
		ints[4] = (" ".length() << (" ".length() << " ".length()));
		// ints[5] is 1 << 3 = 8 and is used only as the DES key length.
		ints[5] = (" ".length() << "   ".length());
	}

	@Override
	public List<String> getAliases() {
		return Collections.singletonList(strings[0]);
	}

	@Override
	public String getDescription(Locale locale) {
		return com.bgsoftware.superiorskyblock.Locale.COMMAND_DESCRIPTION_MEMBERS.getMessage(locale);
	}

	
	private static void initStrings() {
		// The size works out to 1 << 2 = 4: alias, permission, usage, then the dispatch target at
		// ints[3].
		strings = new String[(" ".length() << (" ".length() << " ".length()))];
		strings[ints[0]] = decryptDes("", "");
		strings[ints[1]] = decryptXor("", "");
		strings[ints[2]] = decryptDesTruncated("", "");
		strings[ints[3]] = decryptXor("", "");
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decryptXor(String obj, String key) {
		obj = (new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Both counters start at ints[0], and the key repeats by modulo, so a 2-char key is used
		// at positions 0,1,0,1 across a 4-char input.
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
			if(null != null)
				return null;
		}
		return String.valueOf(sb);
	}

	@Override
	public List<String> tabComplete(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
		// No argument completions are offered.
		return new ArrayList<>();
	}

	private static String decryptDes(String obj, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// ints[2] is 2, matching Cipher.DECRYPT_MODE, so the Base64-decoded input is decrypted
			// with a key made from the digest of the key string.
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure returns null, leaving that strings slot null.
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

    // DES with the key digest cut to 8 bytes
    private static String decryptDesTruncated(String obj, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
	public int getMinArgs() {
		return ints[1];
	}

	@Override
	public void execute(SuperiorSkyblockPlugin plugin, CommandSender sender, String[] args) {
		// The stored string in strings[3] is passed along with the sender, so the behaviour
		// depends entirely on that dispatched command.
		CommandUtils.dispatchSubCommand(sender, strings[3]);
	}

}
