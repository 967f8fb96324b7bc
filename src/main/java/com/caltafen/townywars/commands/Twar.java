/*
 * Runs the twar command. It resolves the sender's nation and up to two named nations, then checks
 * refusals in order; the first that applies is sent as a message key and the command stops.
 * Otherwise the subcommand runs: leaders declare a war or end their own, where ending takes an
 * offer from one side and then an end from the other; admins force a war to start or end and
 * reload the plugin. Leaders are the king and assistants, and only while online. Every path
 * returns true, so Bukkit never shows the usage text.
 */
package com.caltafen.townywars.commands;

import com.caltafen.townywars.Main;
import com.caltafen.townywars.War;
import com.caltafen.townywars.WarManager;
import com.palmergames.bukkit.towny.object.Nation;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Twar implements CommandExecutor {

    Main plugin;

    public Twar(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // Padding to three with nulls lets arg[1] and arg[2] be read when fewer arguments were
        // given; arguments past the third are dropped.
        String[] arg = Arrays.copyOf(args, 3);
        String sub = arg[0] == null ? "help" : arg[0];
        // declare and end need a nation leader; fstart and fend are the admin-only forced forms.
        boolean declare = sub.equals("declare"), leader = sub.matches("declare|end"), forced = sub.matches("fstart|fend");
        // own comes from the sender's name looked up as a resident, so a sender who is not a
        // resident gets null.
        Nation own = WarManager.nation(s.getName(), true), a = WarManager.nation(arg[1], false), b = WarManager.nation(arg[2], false);
        // With declare the sender's nation attacks the first named; with fstart the first named
        // attacks the second.
        Nation attacker = declare ? own : a, defender = declare ? a : b;
        // w is the sender's war, war the first named nation's; the refusals use both.
        War w = WarManager.getWar(own), war = WarManager.getWar(a);
        //The first refusal that applies
        String no = (forced || sub.equals("reload")) && !s.hasPermission("townywars.admin") ? "No_Perm"
                : leader && own == null ? "Not_Part_Of"
                : leader && !WarManager.online(own, true).contains(s) ? "Not_Pwfl_Enough"
                : declare && arg[1] == null ? "Specify_Nat"
                : forced && arg[2] == null ? "Specify_Two"
                : sub.matches("status|declare|fstart|fend") && arg[1] != null && a == null || forced && b == null ? "Nat_Not_Found"
                : sub.equals("end") && w == null || sub.equals("status") && a != null && war == null
                        || sub.equals("fend") && (war == null || war != WarManager.getWar(b) || a == b) ? "Nat_No_War"
                : declare && w != null ? "Already_In_A_War"
                : declare && own.isNeutral() ? "Your_Nat_Neutral"
                : declare && a.isNeutral() ? "Nat_Neutral"
                : sub.matches("declare|fstart") && attacker == defender ? "Declare_Itself"
                : sub.matches("declare|fstart") && (WarManager.getWar(attacker) != null || WarManager.getWar(defender) != null) ? "Nat_In_A_War" : null;
        if (no != null) {
            // The placeholder gets arg[1] when it did not resolve, else arg[2]; e.g. "fstart A
            // Zed" with no nation Zed sends Nat_Not_Found with Zed, and "end" with no arguments
            // fills in the text "null".
            Main.send(s, no, "{nation}", "" + (a == null ? arg[1] : arg[2]));
            return true;
        }
        if (sub.equals("help")) {
            // Each entry is a message key under Help, then after a slash the usage to show; header
            // lines have no slash.
            for (String line : ("Header,SHdr1,Help/help,Status/status,StatusNat/status <nation>,Info/info,SHdr2,Declare/declare <nation>,"
                    + "End/end,SHdr3,Reload/reload,Fstart/fstart <nation> <nation>,Fend/fend <nation> <nation>,EndLine").split(",")) {
                String[] key = line.split("/");
                // The usage is put right after the chat prefix in the message, e.g. Status/status
                // gives the prefix, then "§6/twar status ", then the text.
                s.sendMessage(Main.msg("Help." + key[0]).replace(Main.chatprefix, Main.chatprefix + (key.length < 2 ? "" : "§6/twar " + key[1] + " ")));
            }
        } else if (sub.equals("info")) {
            for (String key : "Header SHdr1 PPlayer PPlot SHdr2 PDeath Declare End EndLine".split(" ")) {
                // All five values go with every info line.
                Main.send(s, "Info." + key, "{PlayerPoints}", "" + Main.pPlayer, "{PlotPoints}", "" + Main.pPlot,
                        "{DeathCost}", "" + Main.pKill, "{DeclareCost}", "" + Main.declareCost, "{EndCost}", "" + Main.endCost);
            }
        } else if (sub.equals("status") && a == null) {
            Main.send(s, "OGW.Header");
            for (War ongoing : WarManager.getWars()) {
                String first = ongoing.getNations().get(0), second = ongoing.getNations().get(1);
                Main.send(s, "OGW.NvsN", "{firstpoints}", "" + ongoing.getPoints(first), "{secondpoints}", "" + ongoing.getPoints(second),
                        "{first}", first, "{second}", second);
            }
            Main.send(s, "OGW.EndLine");
        } else if (sub.equals("status")) {
            Main.send(s, "WInf.Header");
            // The refusals ensure war is set once a is, so this lists each of a's towns with its
            // points.
            war.towns.get(a.getName()).forEach((town, points) -> Main.send(s, "WInf.NvsN", "{town}", town, "{points}", "" + points));
            Main.send(s, "WInf.EndLine");
        } else if (sub.equals("end")) {
            // endCost is charged on every end, whether it ends the war or only offers peace.
            own.pay(Main.endCost);
            // The war holds two nations at index 0 and 1, so 1 minus the sender's index picks the
            // other; e.g. own at 1 gives enemy at 0.
            String enemy = w.getNations().get(1 - w.getNations().indexOf(own.getName()));
            // The war ends only when the enemy offered peace first; otherwise the sender's nation
            // becomes the one offering, replacing any earlier offer.
            if (enemy.equals(w.peace)) {
                WarManager.end(w);
            } else {
                w.peace = own.getName();
                Main.send(s, "Requested_Peace", "{nation}", own.getName());
                WarManager.online(WarManager.nation(enemy, false), true).forEach(p -> Main.send(p, "Peace_Off"));
            }
        } else if (sub.equals("declare")) {
            WarManager.start(attacker, defender);
            own.pay(Main.declareCost);
            Main.send(s, "War_Declared", "{nation}", a.getName());
        } else if (sub.equals("fstart")) {
            WarManager.start(attacker, defender);
        } else if (sub.equals("fend")) {
            // The refusals ensure both named nations share this war and differ.
            WarManager.end(war);
            Main.send(s, "Forced_Peace");
        } else if (sub.equals("reload")) {
            Main.send(s, "Reload.Starting");
            // Disabling, dropping the loaded config and enabling again runs the plugin's own
            // shutdown and startup once more.
            Bukkit.getPluginManager().disablePlugin(plugin);
            plugin.reloadConfig();
            Bukkit.getPluginManager().enablePlugin(plugin);
            Main.send(s, "Reload.Finished");
        } else {
            Main.send(s, "Uknw_Cmd");
        }
        return true;
    }
}
