// Stand-in for a Towny resident.
package com.palmergames.bukkit.towny.object;

public record Resident(String getName, Town getTown) {
}
