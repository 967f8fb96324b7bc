// Stand-in for Bukkit's chat colours.
package org.bukkit;

/**
 * Only three of Bukkit's colours.
 */
public enum ChatColor {
    GREEN, DARK_AQUA, RED;
    public String toString() { return "§" + "a3c".charAt(ordinal()); }
}
