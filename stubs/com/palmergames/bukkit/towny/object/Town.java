// Stand-in for a Towny town.
package com.palmergames.bukkit.towny.object;

import java.util.List;

public record Town(String getName, int getNumTownBlocks, Nation getNation) {
    public List<Resident> getResidents() { return TownyUniverse.residents.values().stream().filter(r -> r.getTown() == this).toList(); }
    /**
     * Only prints; Towny stores the flag.
     */
    public void setAdminEnabledPVP(boolean pvp) { System.out.println(getName + " admin PvP " + pvp); }
}
