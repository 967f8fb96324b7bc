// Stand-in for the Bukkit server; broadcasts go to its console.
package org.bukkit;

import java.util.HashMap;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    public static HashMap<String, Player> players = new HashMap<>();
    static PluginManager pm = new PluginManager();
    public static Bukkit getServer() { return new Bukkit(); }
    public static ConsoleCommandSender getConsoleSender() { return () -> "CONSOLE"; }
    public static PluginManager getPluginManager() { return pm; }
    public static Player getPlayer(String name) { return players.get(name); }
    /**
     * Unlike Bukkit's, online players get nothing and no count is returned.
     */
    public static void broadcastMessage(String message) { getConsoleSender().sendMessage(message); }
}
