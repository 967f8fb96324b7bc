/*
 * Describes one war: each side's nation name maps to its towns and their points, getPoints sums
 * one side's points, and peace names the side that offered peace.
 */
package com.caltafen.townywars;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class War {

    //Town points by nation, and the nation offering peace
    public Map<String, Map<String, Double>> towns = new LinkedHashMap<>();
    public String peace;

    public List<String> getNations() {
        return new ArrayList<>(towns.keySet());
    }

    public double getPoints(String nation) {
        return towns.get(nation).values().stream().mapToDouble(p -> p).sum();
    }
}
