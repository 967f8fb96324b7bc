// Example host, a stand-in for the server (see README).
import com.caltafen.townywars.Main;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;
import java.util.Arrays;
import java.util.Scanner;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Host {

    public static void main(String[] args) {
        var plugin = new Main();
        var pm = Bukkit.getPluginManager();
        pm.plugins.put("Towny", new Towny());
        pm.enablePlugin(plugin);
        for (var in = new Scanner(System.in); in.hasNextLine();) {
            var w = in.nextLine().split(" ");
            if (w[0].equals("town")) {
                var n = TownyUniverse.nations.computeIfAbsent(w[2], Nation::new);
                var t = new Town(w[1], Integer.parseInt(w[3]), n);
                n.towns.add(t);
                for (var name : Arrays.copyOfRange(w, 4, w.length)) {
                    TownyUniverse.residents.put(name, new Resident(name, t));
                    Bukkit.players.put(name, new Player(name));
                }
            } else if (w[0].equals("assistant")) {
                TownyUniverse.nations.get(w[1]).assistants.add(TownyUniverse.residents.get(w[2]));
            } else if (w[0].equals("neutral")) {
                TownyUniverse.nations.get(w[1]).neutral = true;
            } else {
                var c = Command.all.get(w[1]);
                // The executor is called directly, skipping the permission and usage handling of
                // Bukkit's own dispatch.
                c.executor.onCommand(w[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayer(w[0]), c, w[1],
                        Arrays.copyOfRange(w, 2, w.length));
            }
        }
        pm.disablePlugin(plugin);
    }
}
