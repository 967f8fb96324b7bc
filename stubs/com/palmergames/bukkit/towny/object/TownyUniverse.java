// Stand-in for Towny's universe, also its data source: nations and residents by name.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Optional;

public class TownyUniverse {
    public static HashMap<String, Nation> nations = new HashMap<>();
    public static LinkedHashMap<String, Resident> residents = new LinkedHashMap<>();
    /**
     * Returns a new universe over the shared static maps; Towny's returns its data source.
     */
    public static TownyUniverse getDataSource() { return new TownyUniverse(); }

    public Nation getNation(String name) throws NotRegisteredException {
        return Optional.ofNullable(nations.get(name)).orElseThrow(() -> new NotRegisteredException(name));
    }

    public Resident getResident(String name) throws NotRegisteredException {
        return Optional.ofNullable(residents.get(name)).orElseThrow(() -> new NotRegisteredException(name));
    }
}
