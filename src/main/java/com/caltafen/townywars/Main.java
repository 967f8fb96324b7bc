/*
 * Starts and stops the TownyWars plugin on a Bukkit server, using the Towny plugin's nation and
 * town data. On enable it stores itself and the config in static fields, registers six event
 * listeners and the twar command executor, and loads saved wars through WarManager. It then turns
 * admin PvP back on for each town of each nation in those wars, fills in config defaults, and
 * caches the chat prefix and the point and cost values. On disable it saves wars back to the data
 * folder. The static msg and send helpers build prefixed, colored chat lines from Msgs keys, so
 * onEnable must have set cfg and chatprefix before they are called.
 */
package com.caltafen.townywars;

import com.caltafen.townywars.commands.Twar;
import com.caltafen.townywars.events.NationAdd;
import com.caltafen.townywars.events.NationRemove;
import com.caltafen.townywars.events.PlayerDeath;
import com.caltafen.townywars.events.PlayerJoin;
import com.caltafen.townywars.events.ResidentAdd;
import com.caltafen.townywars.events.ResidentLeave;
import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;
import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.TownyUniverse;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Both are read from the server when the plugin object is constructed, so a running server
     * must already exist at that moment.
     */
    ConsoleCommandSender cs = Bukkit.getServer().getConsoleSender();
    PluginManager pm = getServer().getPluginManager();
    /**
     * These statics stay null or 0 until onEnable assigns them, and anything reading them earlier
     * sees those values.
     */
    public static Main instance;
    /**
     * Console-only prefix with hard-coded § color codes, independent of the config, so it can be
     * printed before the config is read.
     */
    public static String prefix = "§c[§6Towny§cWars§6]§r ";
    /**
     * Holds the ChatPrefix config value with every & turned into §. With the default value this
     * becomes "§c§l[§6§lT§c§lW§6§l] ".
     */
    public static String chatprefix;
    public static FileConfiguration cfg;
    public static TownyUniverse tUniverse;
    public static double pPlayer, pPlot, pKill;
    public static double declareCost, endCost;

    @Override
    public void onEnable() {
        // Set before anything else so it is non-null by the time any later step of onEnable runs.
        instance = this;
        cfg = getConfig();
        //Register events
        pm.registerEvents(new NationAdd(), this);
        pm.registerEvents(new NationRemove(), this);
        pm.registerEvents(new PlayerDeath(), this);
        pm.registerEvents(new PlayerJoin(), this);
        pm.registerEvents(new ResidentAdd(), this);
        pm.registerEvents(new ResidentLeave(), this);
        //Register commands
        getCommand("twar").setExecutor(new Twar(this));
        //Get the Towny universe
        tUniverse = ((Towny) Bukkit.getPluginManager().getPlugin("Towny")).getTownyUniverse();
        //Send enable messages
        cs.sendMessage(prefix + ChatColor.GREEN + "Plugin enabled");
        cs.sendMessage(prefix + ChatColor.DARK_AQUA + "Plugin recoded by exampledev");
        //Load wars
        try {
            // Any exception from loading is logged at SEVERE and enabling carries on to the PvP
            // loop below, over whatever WarManager.getWars() then returns.
            WarManager.load(this.getDataFolder());
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Reapply pvp on the towns of nations at war
        for (War w : WarManager.getWars()) {
            for (String nation : w.getNations()) {
                // The try sits inside the nation loop, so a nation that Towny no longer knows
                // skips only that nation; the other nations in the same war still get PvP set.
                try {
                    for (Town t : TownyUniverse.getDataSource().getNation(nation).getTowns()) {
                        t.setAdminEnabledPVP(true);
                    }
                } catch (NotRegisteredException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        //Config defaults
        cfg.addDefault("Prices.Per_Player", 2.0);
        // addDefault only supplies values for keys missing from the loaded config, so values the
        // server owner already set are kept.
        cfg.addDefault("Prices.Per_lot", 0.5);
        cfg.addDefault("Costs.Declare", 10.0);
        cfg.addDefault("Costs.End", 0.0);
        cfg.addDefault("Costs.Death", 0.0);
        cfg.addDefault("ChatPrefix", "&c&l[&6&lT&c&lW&6&l] ");
        cfg.addDefault("War_Start_Sound", "ENTITY_ENDERDRAGON_DEATH");
        cfg.addDefault("Msgs.Uknw_Cmd", "&cUnknown command. Use &7/twar help &cfor more information.");
        cfg.addDefault("Msgs.No_Perm", "&cYou dont have permission to use this command.");
        cfg.addDefault("Msgs.Nat_Not_Found", "&cNo nation called &e{nation} &ccould be found!");
        cfg.addDefault("Msgs.LP_Left", "&cBe careful! Your town only has a &e{points} &cpoints left!");
        cfg.addDefault("Msgs.Console_Err", "&cAn error occured, check the console!");
        cfg.addDefault("Msgs.Wrng_War", "&4&l&nWarning: &cYour nation is at war with &e{enemy}");
        cfg.addDefault("Msgs.Peace_Off", "&9&l[&b&l*&9&l]&a&lThe other nation has offered peace!");
        cfg.addDefault("Msgs.Nat_No_War", "&cThat nation isn't in a war!");
        cfg.addDefault("Msgs.Nat_In_A_War", "&cThat nation is already at war!");
        cfg.addDefault("Msgs.Specify_Nat", "&cYou must specify a nation.");
        cfg.addDefault("Msgs.Specify_Two", "&cYou need to specify two nations!");
        cfg.addDefault("Msgs.Not_Pwfl_Enough", "&cYou are not powerful enough in your nation to do that!");
        cfg.addDefault("Msgs.Already_In_A_War", "&cYour nation is already at war!");
        cfg.addDefault("Msgs.Not_Part_Of", "&cYou are not not part of a town, or your town is not part of a nation!");
        cfg.addDefault("Msgs.Nat_Neutral", "&cThat nation is neutral and cannot enter in a war!");
        cfg.addDefault("Msgs.Your_Nat_Neutral", "&cYou are in a neutral nation and cannot declare war on others!");
        cfg.addDefault("Msgs.Declare_Itself", "&cA nation can't be at war with itself!");
        cfg.addDefault("Msgs.Nat_Found", "&9The nation called &7{nation} could be found!");
        cfg.addDefault("Msgs.Now_at_War", "&9Your nation is now at war with {nation}");
        cfg.addDefault("Msgs.Requested_Peace", "&a{nation} has requested peace!");
        cfg.addDefault("Msgs.War_Winner", "&7{winner} &awon the war.");
        cfg.addDefault("Msgs.War_Looser", "&7{looser} &alost the war.");
        cfg.addDefault("Msgs.War_Broadcast", "&a{winner} &9is now at peace with &c{looser}");
        cfg.addDefault("Msgs.Forced_Peace", "&aForced peace!");
        cfg.addDefault("Msgs.War_Declared", "&4&k!&r&6&k¡&r&cDeclared war on {nation}&6&k!&r&4&k¡&r");
        cfg.addDefault("Msgs.War_Declared_Broadcast", "&4&k!&r&6&k¡&r&c{nation} has started a war&6&k!&r&4&k¡&r");
        //Info
        cfg.addDefault("Msgs.Info.Header", "&c&l&m«----------&a&lTownyWars Information&c&l&m----------»");
        cfg.addDefault("Msgs.Info.SHdr1", "&8&l&oDefense Points:");
        cfg.addDefault("Msgs.Info.PPlayer", " &6Per Player: &7{PlayerPoints}");
        cfg.addDefault("Msgs.Info.PPlot", " &6Per Plot: &7{PlotPoints}");
        cfg.addDefault("Msgs.Info.SHdr2", "&8&l&oCosts:");
        cfg.addDefault("Msgs.Info.PDeath", " &6Per Death: &7{DeathCost}");
        cfg.addDefault("Msgs.Info.Declare", " &6Declare: &7{DeclareCost}");
        cfg.addDefault("Msgs.Info.End", " &6End: &7{EndCost}");
        cfg.addDefault("Msgs.Info.EndLine", "&c&l&m«----------------------------------------»");
        //Reload
        cfg.addDefault("Msgs.Reload.Starting", "&cReloading plugin...");
        cfg.addDefault("Msgs.Reload.Finished", "&aPlugin reloaded!");
        //Help
        cfg.addDefault("Msgs.Help.Header", "&c&l&m«-------------&a&lTownyWars  Help&c&l&m-------------»");
        cfg.addDefault("Msgs.Help.SHdr1", "&8&l&oUser Commands:");
        cfg.addDefault("Msgs.Help.Help", "&7Displays the TownyWars help page");
        cfg.addDefault("Msgs.Help.Status", "&7Displays a list of on-going wars");
        cfg.addDefault("Msgs.Help.StatusNat", "&7Displays a list of the nation's towns and their defense points");
        cfg.addDefault("Msgs.Help.Info", "&7Displays the TownyWars configuration information");
        cfg.addDefault("Msgs.Help.SHdr2", "&8&l&oKing/Assistant Commands:");
        cfg.addDefault("Msgs.Help.Declare", "&7Starts a war with another nation.");
        cfg.addDefault("Msgs.Help.End", "&7Request from enemy nations king to end the ongoing war.");
        cfg.addDefault("Msgs.Help.SHdr3", "&8&l&oAdmin Commands:");
        cfg.addDefault("Msgs.Help.Reload", "&7Reload the plugin");
        cfg.addDefault("Msgs.Help.Fstart", "&7Forces two nations to go to war");
        cfg.addDefault("Msgs.Help.Fend", "&7Forces two nations to stop a war");
        cfg.addDefault("Msgs.Help.EndLine", "&c&l&m«----------------------------------------»");
        //OGW
        cfg.addDefault("Msgs.OGW.Header", "&c&l&m«--------------&a&lOn-Going Wars&c&l&m--------------»");
        cfg.addDefault("Msgs.OGW.NvsN", "&a{first}: &e{firstpoints} points &cVs &a{second}: &e{secondpoints} points");
        cfg.addDefault("Msgs.OGW.EndLine", "&c&l&m«----------------------------------------»");
        //WInf
        cfg.addDefault("Msgs.WInf.Header", "&c&l&m«----------------&a&lWar Info&c&l&m----------------»");
        cfg.addDefault("Msgs.WInf.NvsN", "&a{town}: &e{points} points");
        cfg.addDefault("Msgs.WInf.EndLine", "&c&l&m«----------------------------------------»");

        // With copyDefaults(true), saveConfig writes every default key not yet present in the
        // file. A first run therefore produces a complete config with all messages editable.
        cfg.options().copyDefaults(true);
        saveConfig();
        //Load Config
        //Prefix
        chatprefix = cfg.getString("ChatPrefix").replace("&", "§");
        //Prices
        pPlayer = cfg.getDouble("Prices.Per_Player");
        // Values are read only after the defaults are registered, so a missing key yields its
        // default instead of 0. For example, pPlot is 0.5 when Prices.Per_lot is absent.
        pPlot = cfg.getDouble("Prices.Per_lot");
        //Costs
        declareCost = cfg.getDouble("Costs.Declare");
        endCost = cfg.getDouble("Costs.End");
        // The Costs.Death value is stored under the name pKill.
        pKill = cfg.getDouble("Costs.Death");
    }

    @Override
    public void onDisable() {
        //Save and disable
        try {
            // A failed save is logged and does not stop the disable message below.
            WarManager.save(this.getDataFolder());
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        cs.sendMessage(prefix + ChatColor.RED + "Plugin disabled");
    }

    /**
     * Registers each given listener against the given plugin. When no listeners are passed, the
     * loop does nothing.
     */
    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    //Msgs.key with the chat prefix, each placeholder replaced by the value after it
    public static String msg(String key, String... placeholders) {
        // Color codes are converted before placeholders are substituted, so any & inside a
        // substituted value stays literal.
        String s = chatprefix + cfg.getString("Msgs." + key).replace("&", "§");
        // Placeholders are read as name/value pairs, so an odd count makes placeholders[i + 1] go
        // out of bounds. For example, msg("LP_Left", "{points}", "3") gives chatprefix + "§cBe
        // careful! Your town only has a §e3 §cpoints left!".
        for (int i = 0; i < placeholders.length; i += 2) {
            s = s.replace(placeholders[i], placeholders[i + 1]);
        }
        return s;
    }

    /**
     * Sends the same text msg builds to a single sender, which can be a player or the console.
     */
    public static void send(CommandSender sender, String key, String... placeholders) {
        sender.sendMessage(msg(key, placeholders));
    }

    //Commands are handled by the Twar executor
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false makes Bukkit reply with the command's usage text if a command ever
        // reaches this method instead of its own executor.
        return false;
    }
}
