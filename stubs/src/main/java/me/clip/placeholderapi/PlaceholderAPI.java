// Stand-in for PlaceholderAPI's me.clip.placeholderapi.PlaceholderAPI: registered expansions answer %identifier_params% placeholders.
package me.clip.placeholderapi;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("[%]([^%]+)[%]");
    private static final Map<String, PlaceholderExpansion> expansions = new ConcurrentHashMap<>();

    private PlaceholderAPI() {
    }

    // An expansion registered under an identifier already in use replaces the old one.
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        if (expansion == null || expansion.getIdentifier() == null)
            return false;
        expansions.put(expansion.getIdentifier().toLowerCase(Locale.ROOT), expansion);
        return true;
    }

    public static void unregisterAll() { expansions.clear(); }

    public static String setPlaceholders(Player player, String text) {
        if (text == null)
            return null;
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(text);
        StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            String format = matcher.group(1);
            int index = format.indexOf('_');
            PlaceholderExpansion expansion = index < 0 ? null : expansions.get(format.substring(0, index).toLowerCase(Locale.ROOT));
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, format.substring(index + 1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
