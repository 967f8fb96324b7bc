// Stand-in for Bukkit's configuration, with whole-path keys.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object> {
    LinkedHashMap<String, Object> defaults = new LinkedHashMap<>();
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public FileConfiguration options() { return this; }
    /**
     * A missing path gives the text "null"; Bukkit's gives null.
     */
    public String getString(String path) { return "" + getOrDefault(path, defaults.get(path)); }
    public double getDouble(String path) { return ((Number) getOrDefault(path, defaults.get(path))).doubleValue(); }

    public void copyDefaults(boolean copy) {
        if (copy) {
            defaults.forEach(this::putIfAbsent);
        }
    }
}
