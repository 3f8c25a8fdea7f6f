// Stand-in for the Bukkit API's org.bukkit.configuration.file.YamlConfiguration (YAML through snakeyaml).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setIndent(2);
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // SafeConstructor alone leaves a map with a '==' key as a plain section, where Bukkit's
        // own constructor deserializes it as a ConfigurationSerializable object.
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    public String saveToString() {
        String dump = yaml().dump(plain(this));
        // This stub drops comments on save and load, unlike Bukkit, which keeps the file's header
        // comment and writes it in front of the dump.
        return dump.equals("{}\n") ? "" : dump;
    }

    private static Object plain(Object value) {
        if (value instanceof ConfigurationSection section) {
            Map<String, Object> result = new LinkedHashMap<>();
            section.getKeys(false).forEach(key -> result.put(key, plain(section.get(key, null))));
            return result;
        }
        return value instanceof List<?> list ? list.stream().map(YamlConfiguration::plain).toList() : value;
    }

    public void loadFromString(String contents) throws InvalidConfigurationException {
        if (contents == null)
            throw new IllegalArgumentException("Contents cannot be null");
        Object input;
        try {
            input = yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (input != null && !(input instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.");
        if (input != null)
            convertMapsToSections((Map<?, ?>) input, this);
    }

    protected void convertMapsToSections(Map<?, ?> input, ConfigurationSection section) {
        input.forEach((key, value) -> {
            if (value instanceof Map<?, ?> map)
                convertMapsToSections(map, section.createSection(String.valueOf(key)));
            else
                section.set(String.valueOf(key), value);
        });
    }

    // A missing file gives an empty configuration silently, as in Bukkit; one that cannot be read (a folder, bad YAML) is logged.
    public static YamlConfiguration loadConfiguration(File file) {
        if (file == null)
            throw new IllegalArgumentException("File cannot be null");
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            if (file.exists())
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        if (reader == null)
            throw new IllegalArgumentException("Stream cannot be null");
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        }
        return config;
    }
}
