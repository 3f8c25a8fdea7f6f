package com.bgsoftware.superiorskyblock.handlers;

import com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_Default;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_EpicSpawners;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_MergedSpawner;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_PvpingSpawners;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_SilkSpawners;
import com.bgsoftware.superiorskyblock.hooks.BlocksProvider_WildStacker;
import com.bgsoftware.superiorskyblock.hooks.FAWEHook;
import com.bgsoftware.superiorskyblock.hooks.LeaderHeadsHook;
import com.bgsoftware.superiorskyblock.hooks.PlaceholderHook;
import com.bgsoftware.superiorskyblock.utils.Pair;
import com.bgsoftware.superiorskyblock.utils.threads.Executor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;

@SuppressWarnings("unused")
public final class ProvidersHandler {

    private BlocksProvider spawnersProvider;

    public ProvidersHandler(SuperiorSkyblockPlugin plugin){
        Executor.sync(() -> {
            if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[0]))
                FAWEHook.register();

            if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[1]))
                LeaderHeadsHook.register();

            String spawnersProvider = plugin.getSettings().spawnersProvider;

            if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[2]) && (

                    spawnersProvider.equalsIgnoreCase(stringConstants[3]) ||
                            spawnersProvider.equalsIgnoreCase(stringConstants[4])))
                this.spawnersProvider = new BlocksProvider_MergedSpawner();
            else if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[5]) && (
                    spawnersProvider.equalsIgnoreCase(stringConstants[6]) ||
                            spawnersProvider.equalsIgnoreCase(stringConstants[7])))
                this.spawnersProvider = new BlocksProvider_WildStacker();
            else if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[8]) &&
                    Bukkit.getPluginManager().getPlugin(stringConstants[9]).getDescription().getAuthors().contains(stringConstants[10]) &&
                    (spawnersProvider.equalsIgnoreCase(stringConstants[11]) || spawnersProvider.equalsIgnoreCase(stringConstants[12])))
                this.spawnersProvider = new BlocksProvider_SilkSpawners();
            else if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[13]) && (
                    spawnersProvider.equalsIgnoreCase(stringConstants[14]) ||
                            spawnersProvider.equalsIgnoreCase(stringConstants[15])))
                this.spawnersProvider = new BlocksProvider_PvpingSpawners();
            else if (Bukkit.getPluginManager().isPluginEnabled(stringConstants[16]) && (
                    spawnersProvider.equalsIgnoreCase(stringConstants[17]) ||
                            spawnersProvider.equalsIgnoreCase(stringConstants[18])))
                this.spawnersProvider = new BlocksProvider_EpicSpawners();
            else
                this.spawnersProvider = new BlocksProvider_Default();

            PlaceholderHook.register(plugin);
        });
    }

    public Pair<Integer, Material> getBlock(Location location){
        return spawnersProvider.getBlock(location);
    }

    public Pair<Integer, EntityType> getSpawner(Location location){
        return spawnersProvider.getSpawner(location);
    }

    // The following lines are encoded strings. Do not edit them manually!

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String xorDecode(String string, String key){
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder finalString = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int j = intConstants[0];

        for(char c : string.toCharArray()) {
            finalString.append((char) (c ^ keyCharArray[j % keyCharArray.length]));
            j++;
        }

        return String.valueOf(finalString);
    }

    private static String decryptCipher(String string, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], skeySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String string, String key){
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[19]];

        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = decryptCipher("", "");
        stringConstants[intConstants[2]] = xorDecode("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptCipher("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[8]] = xorDecode("", "");
        stringConstants[intConstants[9]] = decryptCipher("", "");
        stringConstants[intConstants[10]] = xorDecode("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
        stringConstants[intConstants[12]] = decryptDes("", "");
        stringConstants[intConstants[13]] = decryptCipher("", "");
        stringConstants[intConstants[14]] = xorDecode("", "");
        stringConstants[intConstants[15]] = decryptDes("", "");
        stringConstants[intConstants[16]] = decryptCipher("", "");
        stringConstants[intConstants[17]] = decryptDes("", "");
        stringConstants[intConstants[18]] = xorDecode("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[20];

        intConstants[0] = (0x1F ^ 0x36) & ~(0x19 ^ 0x30);
        intConstants[1] = " ".length();
        intConstants[2] = " ".length() << " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = " ".length() << (" ".length() << " ".length());
        intConstants[5] = 0x5D ^ 0x58;
        intConstants[6] = "   ".length() << " ".length();
        intConstants[7] = 0x59 ^ 0x54 ^ (0x4D ^ 0x48) << " ".length();
        intConstants[8] = " ".length() << "   ".length();
        intConstants[9] = 0x66 ^ 0x37 ^ (0x39 ^ 0x32) << "   ".length();
        intConstants[10] = (0xB5 ^ 0xB0) << " ".length();
        intConstants[11] = 0x58 ^ 0x53;
        intConstants[12] = "   ".length() << (" ".length() << " ".length());
        intConstants[13] = 40 + 128 - 130 + 93 ^ (0xD0 ^ 0x97) << " ".length();
        intConstants[14] = (0x69 ^ 0x6E) << " ".length();
        intConstants[15] = 0x68 ^ 0x67;
        intConstants[16] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[17] = 0xB0 ^ 0xA1;
        intConstants[18] = (0xA9 ^ 0xA0) << " ".length();
        intConstants[19] = 0xA1 ^ 0xB2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

}
