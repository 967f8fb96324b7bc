// Stand-in for the Towny plugin.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.TownyUniverse;
import org.bukkit.plugin.Plugin;

public class Towny implements Plugin {
    public TownyUniverse getTownyUniverse() { return new TownyUniverse(); }
}
