// Stand-in for a Towny nation and its bank; its first resident is its king.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;

public class Nation {
    String name;
    public ArrayList<Town> towns = new ArrayList<>();
    public ArrayList<Resident> assistants = new ArrayList<>();
    public boolean neutral;
    public Nation(String name) { this.name = name; }
    public String getName() { return name; }
    public ArrayList<Town> getTowns() { return towns; }
    public Resident getKing() { return towns.stream().flatMap(t -> t.getResidents().stream()).findFirst().orElse(null); }
    public ArrayList<Resident> getAssistants() { return assistants; }
    public boolean isNeutral() { return neutral; }
    /**
     * Only prints the amount; Towny's charges the nation's bank.
     */
    public void pay(double amount) { System.out.println(name + " bank paid " + amount); }
}
