/*
 * Keeps the ongoing wars in one static list that every caller shares, and finds, starts, ends,
 * loads and saves them. start fills a new War with points per town and turns on town PvP; end
 * removes the war and turns PvP off for the nations that still resolve by name. load replaces the
 * list with what wars.yml holds. Each entry is a two-item list, the points map then the peace
 * name, the same shape save writes.
 */
package com.caltafen.townywars;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class WarManager {

    static List<War> wars = new ArrayList<>();

    public static List<War> getWars() {
        return wars;
    }

    public static War getWar(Nation nation) {
        // A nation is at war when some war's map has its name as a key; a null nation, or one in
        // no war, gives null.
        return wars.stream().filter(w -> nation != null && w.towns.containsKey(nation.getName())).findAny().orElse(null);
    }

    //A war is saved as its points and its peace offer
    public static void load(File folder) throws Exception {
        File file = new File(folder, "wars.yml");
        // Clearing first means a missing file leaves no wars rather than those from before.
        wars.clear();
        if (file.exists()) {
            for (List<Object> saved : new Yaml().<List<List<Object>>>load(Files.readString(file.toPath()))) {
                War w = new War();
                w.towns = (Map<String, Map<String, Double>>) saved.get(0);
                w.peace = (String) saved.get(1);
                wars.add(w);
            }
        }
    }

    public static void save(File folder) throws Exception {
        folder.mkdirs();
        // Each war is written as a two-item array, so load's get(0) and get(1) read back the
        // points map and the peace name.
        Files.writeString(new File(folder, "wars.yml").toPath(), new Yaml().dump(wars.stream().map(w -> new Object[] {w.towns, w.peace}).toList()));
    }

    //The nation called name, or the player's, or null
    public static Nation nation(String name, boolean player) {
        try {
            var towny = TownyUniverse.getDataSource();
            // With player set, name is a resident and the nation is reached through their town;
            // any lookup throwing NotRegisteredException gives null.
            return player ? towny.getResident(name).getTown().getNation() : towny.getNation(name);
        } catch (NotRegisteredException ex) {
            return null;
        }
    }

    //The nation's members online, or its king and assistants
    public static List<Player> online(Nation n, boolean leaders) {
        // Walks every resident of every town in the nation; with leaders set, only the king and
        // assistants pass. Residents who are not online have no Player and are dropped.
        return n.getTowns().stream().flatMap(t -> t.getResidents().stream())
                .filter(r -> !leaders || n.getKing() == r || n.getAssistants().contains(r))
                .map(r -> Bukkit.getPlayer(r.getName())).filter(p -> p != null).toList();
    }

    public static void start(Nation a, Nation b) {
        War w = new War();
        wars.add(w);
        for (Nation n : List.of(a, b)) {
            w.towns.put(n.getName(), new LinkedHashMap<>());
            n.getTowns().forEach(t -> {
                // A town starts at residents times Main.pPlayer plus town blocks times Main.pPlot;
                // e.g. if pPlayer were 2 and pPlot 0.5, one resident and two blocks give 3.0.
                w.towns.get(n.getName()).put(t.getName(), t.getResidents().size() * Main.pPlayer + t.getNumTownBlocks() * Main.pPlot);
                t.setAdminEnabledPVP(true);
            });
            // Each online member is told the name of the other side.
            online(n, false).forEach(p -> Main.send(p, "Now_at_War", "{nation}", (n == a ? b : a).getName()));
        }
        Bukkit.broadcastMessage(Main.msg("War_Declared_Broadcast", "{nation}", a.getName()));
    }

    public static void end(War w) {
        wars.remove(w);
        // The war leaves the list first; nations that no longer resolve are skipped, so their
        // towns keep PvP as it was.
        w.getNations().stream().map(n -> nation(n, false)).filter(n -> n != null).forEach(n -> n.getTowns().forEach(t -> t.setAdminEnabledPVP(false)));
        // The first nation in map order is named {winner} and the second {looser}; after start
        // that is a, then b.
        Bukkit.broadcastMessage(Main.msg("War_Broadcast", "{winner}", w.getNations().get(0), "{looser}", w.getNations().get(1)));
    }
}
