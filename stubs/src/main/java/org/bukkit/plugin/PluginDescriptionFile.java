// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile (a parsed plugin.yml): only the members this plug-in calls.
package org.bukkit.plugin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name, main, version;
    private final List<String> authors = new ArrayList<>(), depend = new ArrayList<>(), softDepend = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    public PluginDescriptionFile(InputStream stream) {
        this(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public PluginDescriptionFile(Reader reader) {
        // Problems are reported as IllegalArgumentException, where Bukkit throws its checked
        // InvalidDescriptionException; keys not read below are ignored without any check.
        if (!(new Yaml(new SafeConstructor(new LoaderOptions())).load(reader) instanceof Map<?, ?> map))
            throw new IllegalArgumentException("plugin.yml is not a map");
        if (map.get("name") == null || map.get("version") == null || map.get("main") == null)
            throw new IllegalArgumentException("name, version and main must be defined");
        if (!map.get("name").toString().matches("^[A-Za-z0-9 _.-]+$"))
            throw new IllegalArgumentException("name '" + map.get("name") + "' contains invalid characters.");
        name = map.get("name").toString().replace(' ', '_');
        version = map.get("version").toString();
        main = map.get("main").toString();
        if (map.get("author") != null)
            authors.add(map.get("author").toString());
        names(map.get("authors"), authors);
        names(map.get("depend"), depend);
        names(map.get("softdepend"), softDepend);
        if (map.get("commands") instanceof Map<?, ?> cmds)
            cmds.forEach((command, values) -> {
                Map<String, Object> map2 = new LinkedHashMap<>();
                if (values instanceof Map<?, ?> valueMap)
                    valueMap.forEach((key, value) -> map2.put(key.toString(), value));
                commands.put(command.toString(), map2);
            });
    }

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName.replace(' ', '_');
        version = pluginVersion;
        main = mainClass;
    }

    private static void names(Object value, List<String> into) {
        if (value instanceof Iterable<?> names)
            names.forEach(entry -> into.add(entry.toString().replace(' ', '_')));
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public List<String> getAuthors() { return authors; } // the harness adds the authors of registerPlugin
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
    public String getFullName() { return name + " v" + version; }
}
