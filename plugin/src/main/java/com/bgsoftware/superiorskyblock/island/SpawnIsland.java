/*
 * Models the server spawn as a special island whose position comes from the configured spawn
 * location string. The constructor splits that string into a world name and coordinates, plus
 * optional yaw and pitch, and stores a center placed in the middle of the block. The overrides
 * return no owner, report the island as spawn, and take the size from the max island size setting.
 * The teleport point is the same as the center. The plugin reference is a static field set by the
 * constructor, so hasPermission and getIslandSize only work after an instance has been built.
 */
package com.bgsoftware.superiorskyblock.island;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.api.island.IslandPermission;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.wrappers.SBlockPosition;
import com.bgsoftware.superiorskyblock.wrappers.SSuperiorPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public final class SpawnIsland extends SIsland {

    private static int[] constants;
    private static String[] strings;
    private static SuperiorSkyblockPlugin plugin;

    static {
        loadConstants();
        loadStrings();
    }

    private Location center;

    public SpawnIsland(SuperiorSkyblockPlugin plugin) {
        // The owner passed is null, and the base block position is parsed from the same spawn
        // string.
        super(null, SBlockPosition.of(plugin.getSettings().spawnLocation), strings[constants[0]]);
        // The field is static, so each new instance replaces the plugin reference that every
        // instance reads settings from.
        SpawnIsland.plugin = plugin;
        // Parts are indexed by constants: the world name sits at constants[0], and x, y and z sit
        // at constants[1] through constants[3], which are 1, 2 and 3.
        String[] locationParts = plugin.getSettings().spawnLocation.split(strings[constants[1]]);
        // Each coordinate is parsed as a double and then truncated toward zero by the int cast;
        // "-3.7" becomes -3, and after adding 0.5 the result is -2.5.
        int posX = (int) Double.valueOf(locationParts[constants[1]]).doubleValue();
        int posY = (int) Double.valueOf(locationParts[constants[2]]).doubleValue();
        int posZ = (int) Double.valueOf(locationParts[constants[3]]).doubleValue();
        // When the part count equals constants[4], only the position is used; otherwise the parts
        // at constants[4] and constants[5] become yaw and pitch. Adding 0.5 to x and z centers the
        // point in the block.
        this.center = (isEqual(locationParts.length, constants[4]) ? new Location(Bukkit.getWorld(locationParts[constants[0]]), posX + 0.5, posY, posZ + 0.5) : new Location(Bukkit.getWorld(locationParts[constants[0]]), posX + 0.5, posY, posZ + 0.5, Float.valueOf(locationParts[constants[4]]), Float.valueOf(locationParts[constants[5]])));
    }

    @Override
    public SSuperiorPlayer getOwner() {
        return null;
    }

    @Override
    public boolean hasPermission(SuperiorPlayer superiorPlayer, IslandPermission islandPermission) {
        // When spawn protection is on and the base island check denies access, the result is
        // constants[0] != 0; otherwise it is constants[1], which is 1, so true.
        return (isTrue(plugin.getSettings().spawnProtection ? 1 : 0) && !isTrue(super.hasPermission(superiorPlayer, islandPermission) ? 1 : 0) ? constants[0] : constants[1]) != 0;
    }

    @Override
    public boolean isSpawn() {
        return constants[1] != 0;
    }

    @Override
    public boolean equals(Object obj) {
        return constants[0] != 0;
    }

    @Override
    public int getIslandSize() {
        // The size comes from the global setting rather than from a per-island value.
        return plugin.getSettings().maxIslandSize;
    }

    @Override
    public boolean isMember(SuperiorPlayer superiorPlayer) {
        return constants[0] != 0;
    }

    @Override
    public Location getCenter() {
        // A copy is returned so callers cannot move the stored center.
        return this.center.clone();
    }

    @Override
    public Location getTeleportLocation() {
        // This goes through getCenter, so it also returns a copy.
        return this.getCenter();
    }

    private static void loadConstants() {
        constants = new int[7];
        SpawnIsland.constants[0] = ((0xDE ^ 0xA3 ^ (0xDD ^ 0x94)) & (0xFA ^ 0x99 ^ (0xC8 ^ 0x9F) ^ -" ".length()));
        SpawnIsland.constants[1] = " ".length();
        SpawnIsland.constants[2] = "  ".length();
        SpawnIsland.constants[3] = "   ".length();
        SpawnIsland.constants[4] = (0x6A ^ 0x6E);
        SpawnIsland.constants[5] = (0x1 ^ 0x4);
        SpawnIsland.constants[6] = (0x4D ^ 0x45);
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    // Decodes a Base64 string whose characters are XORed with the key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int n = SpawnIsland.constants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int i = SpawnIsland.constants[0];
        while (isLess(i, length)) {
            char c = encodedChars[i];
            sb.append((char) (c ^ keyChars[n % keyChars.length]));
            ++i;
            ++n;
        }
        return String.valueOf(sb);
    }

    private static void loadStrings() {
        // The array has constants[2] slots, which is "  ".length().
        strings = new String[constants[2]];
        SpawnIsland.strings[constants[0]] = decodeXor("", "");
        SpawnIsland.strings[constants[1]] = decryptDes("", "");
    }

    // Decrypts a Base64 encoded, DES encrypted string
    private static String decryptDes(String encryptedString, String secretKey) {
        try {
            // The digest is cut or padded to constants[6] bytes to build the DES key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] equals Cipher.DECRYPT_MODE.
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Failures are printed, and null is returned to the caller.
            exception.printStackTrace();
        }
        return null;
    }

}
