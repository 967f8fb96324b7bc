// Stand-in for a Bukkit command sender: prints what it is sent, without colour codes.
package org.bukkit.command;

public interface CommandSender {
    String getName();
    default void sendMessage(String message) { System.out.println(getName() + ": " + message.replaceAll("§.", "")); }
    /**
     * Players never hold permissions here, unlike in Bukkit.
     */
    default boolean hasPermission(String permission) { return this instanceof ConsoleCommandSender; }
}
