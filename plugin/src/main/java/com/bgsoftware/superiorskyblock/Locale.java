/*
 * Holds every chat message the plugin sends, one constant per key of lang.yml in the data folder.
 * reload must run before any message is read. It writes the bundled defaults with their comments
 * when the file is absent, then loads each key into its constant and translates '&' colour codes.
 * getMessage fills numbered placeholders, and the send methods deliver the result but stay silent
 * when a key is missing or empty.
 */
package com.bgsoftware.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.bgsoftware.superiorskyblock.config.Comment;
import com.bgsoftware.superiorskyblock.config.LangComments;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public enum Locale {

    BAN_ANNOUNCEMENT,
    BAN_PLAYERS_WITH_LOWER_ROLE,
    CHANGED_BIOME,
    COMMAND_DESCRIPTION_BAN,
    COMMAND_DESCRIPTION_BIOME,
    COMMAND_DESCRIPTION_CLOSE,
    COMMAND_DESCRIPTION_LEAVE,
    COMMAND_DESCRIPTION_MEMBERS,
    COMMAND_USAGE,
    DISBAND_ANNOUNCEMENT,
    DISBANDED_ISLAND,
    GOT_BANNED,
    INVALID_ISLAND,
    INVALID_PLAYER,
    ISLAND_CLOSED,
    LEAVE_ANNOUNCEMENT,
    LEAVE_ISLAND_AS_LEADER,
    LEFT_ISLAND,
    NO_BAN_PERMISSION,
    NO_CLOSE_PERMISSION,
    NO_COMMAND_PERMISSION,
    NO_SET_BIOME_PERMISSION,
    PLAYER_ALREADY_BANNED,
    PLAYERS_ONLY,
    UNKNOWN_COMMAND;

    private static final String FILE_NAME = "lang.yml";

    /**
     * Null until reload runs, and also when lang.yml lacks the key; every reload sets it again for
     * each constant.
     */
    private String message;

    public boolean isEmpty() {
        return message == null || message.isEmpty();
    }

    /**
     * Replaces {0}, {1} and so on with the arguments in order, each through String.valueOf, so
     * null prints as "null". With "{0} left {1}" and the arguments "a" and "b", the result is "a
     * left b". A placeholder without a matching argument stays as written, and an empty or null
     * message comes back unchanged.
     */
    public String getMessage(Object... args) {
        if (isEmpty())
            return message;
        String result = message;
        for (int i = 0; i < args.length; i++)
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        return result;
    }

    /**
     * The locale is not read; the result is the same as getMessage(args).
     */
    public String getMessage(java.util.Locale locale, Object... args) {
        return getMessage(args);
    }

    /**
     * Sends only when asPlayer returns a player; otherwise the call does nothing.
     */
    public void send(SuperiorPlayer superiorPlayer, Object... args) {
        Player player = superiorPlayer.asPlayer();
        if (player != null)
            send(player, args);
    }

    /**
     * Empty or missing messages are skipped, so clearing a value in lang.yml silences that
     * message.
     */
    public void send(CommandSender sender, Object... args) {
        if (!isEmpty())
            sender.sendMessage(getMessage(args));
    }

    public static void reload(SuperiorSkyblockPlugin plugin) {
        File file = new File(plugin.getDataFolder(), FILE_NAME);

        // Defaults are copied only when the file is absent, so an existing file is kept as it is,
        // and keys it lacks stay null.
        if (!file.exists()) {
            YamlConfiguration defaults = YamlConfiguration.loadConfiguration(
                    new InputStreamReader(plugin.getResource(FILE_NAME), StandardCharsets.UTF_8));
            try {
                // If the write fails, the stack trace is printed and loading below still goes on.
                Files.write(file.toPath(), withComments(defaults), StandardCharsets.UTF_8);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        for (Locale locale : values()) {
            String message = cfg.getString(locale.name());
            // translateAlternateColorCodes turns a code such as &c into the section-sign form that
            // chat uses.
            locale.message = message == null ? null : ChatColor.translateAlternateColorCodes('&', message);
        }
    }

    // Writes the messages with the comments of LangComments above their keys.
    private static List<String> withComments(YamlConfiguration messages) {
        // Header comments come first. Each key is then written in enum order after its own
        // comments, as a single-quoted YAML scalar with quotes doubled, so it's becomes 'it''s'. A
        // key absent from the defaults is written as ''.
        List<String> lines = new ArrayList<>(comments("HEADER"));
        for (Locale locale : values()) {
            lines.addAll(comments(locale.name()));
            lines.add(locale.name() + ": '" + messages.getString(locale.name(), "").replace("'", "''") + "'");
        }
        return lines;
    }

    private static List<String> comments(String key) {
        List<String> lines = new ArrayList<>();
        try {
            for (Comment comment : LangComments.class.getDeclaredField(key).getAnnotationsByType(Comment.class))
                lines.add("# " + comment.value());
        } catch (NoSuchFieldException ignored) {
        }
        return lines;
    }

}
