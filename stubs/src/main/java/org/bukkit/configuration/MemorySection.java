// Stand-in for the Bukkit API's org.bukkit.configuration.MemorySection (sections kept in memory, dotted paths, defaults).
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final MemorySection parent;
    private final String path;

    protected MemorySection() {
        this.root = (Configuration) this;
        this.parent = null;
        this.path = "";
    }

    protected MemorySection(MemorySection parent, String path) {
        this.root = parent.root;
        this.parent = parent;
        this.path = path;
    }

    /**
     * Keys of the defaults are never added here, unlike Bukkit, which adds them when the root's
     * copyDefaults option is on.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> result = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            result.add(key);
            if (deep && value instanceof ConfigurationSection section)
                section.getKeys(true).forEach(sub -> result.add(key + '.' + sub));
        });
        return result;
    }

    public boolean contains(String path) { return get(path) != null; }
    public String getCurrentPath() { return parent == null || parent.parent == null ? path : parent.getCurrentPath() + '.' + path; }
    public Object get(String path) { return get(path, getDefault(path)); }

    // An empty path is this section itself, as in Bukkit.
    public Object get(String path, Object def) {
        if (path == null)
            throw new IllegalArgumentException("Path cannot be null");
        if (path.isEmpty())
            return this;
        MemorySection section = holder(path, false);
        Object result = section == null ? null : section.map.get(path.substring(path.lastIndexOf('.') + 1));
        return result == null ? def : result;
    }

    public void set(String path, Object value) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("Cannot set to an empty path");
        MemorySection section = holder(path, value != null);
        String key = path.substring(path.lastIndexOf('.') + 1);
        if (section != null && value == null)
            section.map.remove(key);
        else if (section != null)
            section.map.put(key, value);
    }

    public ConfigurationSection createSection(String path) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("Cannot create section at empty path");
        MemorySection section = holder(path, true), result = new MemorySection(section, path.substring(path.lastIndexOf('.') + 1));
        section.map.put(result.path, result);
        return result;
    }

    // The section that holds the last key of a dotted path (sections on the way created if asked), or null.
    private MemorySection holder(String path, boolean create) {
        MemorySection section = this;
        // Paths always split on '.' in this stub; Bukkit takes the separator from the root's
        // options, with '.' only as the default.
        for (int from = 0, dot; (dot = path.indexOf('.', from)) != -1; from = dot + 1) {
            String node = path.substring(from, dot);
            Object next = section.map.get(node);
            if (!(next instanceof MemorySection)) {
                if (!create)
                    return null;
                next = section.createSection(node);
            }
            section = (MemorySection) next;
        }
        return section;
    }

    public String getString(String path) {
        Object def = getDefault(path);
        return getString(path, def != null ? def.toString() : null);
    }

    public String getString(String path, String def) {
        Object val = get(path, def);
        return val != null ? val.toString() : def;
    }

    public int getInt(String path) { return getInt(path, getDefault(path) instanceof Number def ? def.intValue() : 0); }
    public int getInt(String path, int def) { return get(path, def) instanceof Number val ? val.intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, getDefault(path) instanceof Boolean def ? def : false); }
    public boolean getBoolean(String path, boolean def) { return get(path, def) instanceof Boolean val ? val : def; }

    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        if (get(path) instanceof List<?> list)
            for (Object object : list)
                if (object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Character)
                    result.add(String.valueOf(object));
        return result;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object val = get(path, null);
        if (val != null)
            return val instanceof ConfigurationSection section ? section : null;
        return get(path, getDefault(path)) instanceof ConfigurationSection ? createSection(path) : null;
    }

    protected Object getDefault(String path) {
        if (path == null)
            throw new IllegalArgumentException("Path cannot be null");
        Configuration defaults = root.getDefaults();
        String full = getCurrentPath();
        return defaults == null ? null : defaults.get(full.isEmpty() ? path : path.isEmpty() ? full : full + '.' + path);
    }

    public String toString() { return getClass().getSimpleName() + "[path='" + getCurrentPath() + "', root='" + root.getClass().getSimpleName() + "']"; }
}
