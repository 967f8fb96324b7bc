// Stand-in for Bukkit's JavaPlugin; its data folder is plugins/ and the class's name.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    FileConfiguration config;
    public Bukkit getServer() { return new Bukkit(); }
    /**
     * Any name gets a command; Bukkit's gives null unless plugin.yml declares it.
     */
    public Command getCommand(String name) { return Command.all.computeIfAbsent(name, k -> new Command()); }
    public File getDataFolder() { return new File("plugins", getClass().getSimpleName()); }
    /**
     * The file is read again at the next getConfig; Bukkit's reads it at once.
     */
    public void reloadConfig() { config = null; }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            try {
                config.putAll(new Yaml().load(Files.readString(new File(getDataFolder(), "config.yml").toPath())));
            } catch (IOException ex) {
                // no config.yml yet
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getDataFolder().mkdirs();
            Files.writeString(new File(getDataFolder(), "config.yml").toPath(), new Yaml().dump(new LinkedHashMap<>(config)));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
