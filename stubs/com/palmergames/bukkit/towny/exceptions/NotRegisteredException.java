// Stand-in for Towny's failed lookup.
package com.palmergames.bukkit.towny.exceptions;

public class NotRegisteredException extends Exception {
    public NotRegisteredException(String name) { super(name); }
}
