// Stand-in for Bukkit's plugin manager, with plugins by name and their listeners.
package org.bukkit.plugin;

import java.util.HashMap;
import org.bukkit.event.Listener;

public class PluginManager {
    public HashMap<String, Plugin> plugins = new HashMap<>();
    HashMap<Listener, Plugin> listeners = new HashMap<>();
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }
    /**
     * Calls onEnable every time, even when already enabled, unlike Bukkit.
     */
    public void enablePlugin(Plugin plugin) { plugin.onEnable(); }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(plugin::equals);
    }
}
