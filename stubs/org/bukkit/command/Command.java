// Stand-in for a Bukkit command, by name, and its executor.
package org.bukkit.command;

import java.util.HashMap;

public class Command {
    public static HashMap<String, Command> all = new HashMap<>();
    public CommandExecutor executor;
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
