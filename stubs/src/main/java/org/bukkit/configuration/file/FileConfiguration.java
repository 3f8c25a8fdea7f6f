// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration: only the members this plug-in calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Collectors;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends MemorySection implements Configuration {
    private Configuration defaults;

    public void setDefaults(Configuration defaults) {
        if (defaults == null)
            throw new IllegalArgumentException("Defaults may not be null");
        this.defaults = defaults;
    }

    public Configuration getDefaults() { return defaults; }

    public void save(File file) throws IOException {
        if (file == null)
            throw new IllegalArgumentException("File cannot be null");
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public abstract String saveToString();

    public void load(File file) throws IOException, InvalidConfigurationException {
        if (file == null)
            throw new IllegalArgumentException("File cannot be null");
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        try (BufferedReader input = new BufferedReader(reader)) {
            // An empty reader gives loadFromString a single newline here, because the suffix is
            // added even with no lines, where Bukkit's loader passes an empty string.
            loadFromString(input.lines().collect(Collectors.joining("\n", "", "\n")));
        }
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
