/*
 * Acts as the plugin entry point, owning the shared message configuration and hooking the
 * join/quit listener into the server. The YAML file is read when the plugin object is constructed.
 * onEnable then publishes the singleton, registers JoinEvent and merges the built-in default
 * messages into the file. JoinEvent reaches the configuration only through getInstance().CONFIG,
 * so it depends on onEnable having run.
 */
package de.WeldeVik.simplejoin.main;

import de.WeldeVik.simplejoin.events.JoinEvent;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Assigned in onEnable; getInstance returns null before that.
     */
    private static Main instance;

    /**
     * A relative path, resolved against the server process's working directory rather than the
     * plugin's data folder.
     */
    public File CONFIG_FILE = new File("plugins/SimpleJoin", "config.yml");
    /**
     * Loaded during construction, before onEnable. A missing file yields an empty configuration
     * that loadConfig then fills with defaults.
     */
    public FileConfiguration CONFIG = YamlConfiguration.loadConfiguration(CONFIG_FILE);

    public void onEnable() {
        instance = this;
        this.writeText("[SimpleJoin] Das Plugin wurde erfolgreich geladen!");
        this.writeText("");

        // The listener reads CONFIG only when an event fires, not at registration.
        Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);

        this.loadConfig();
    }
        /**
         * Writes straight to standard output, bypassing the plugin logger.
         */
        public void writeText(String text) {
            System.out.println(text);
        }

    private void loadConfig() {
        // With copyDefaults on, save writes every default whose key is absent from the file, while
        // values already edited in the file are kept.
        CONFIG.options().copyDefaults(true);
        // The #0 to #2 entries are ordinary string keys, so they appear in the saved YAML as data,
        // not as comments.
        CONFIG.addDefault("#0", "#########################");
        CONFIG.addDefault("#1", "Dieses Plugin ist von Demo Studio (beispielserver.example) | Version des Plugins ist V.2.4");
        CONFIG.addDefault("#2", "#########################");
        // Each text uses '&' formatting codes and the %player% placeholder that JoinEvent
        // substitutes.
        CONFIG.addDefault("Messages.Spieler.Join", "&7[&a+&7]&7Spieler %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Spieler.Quit", "&7[&4-&7]&7Spieler %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Premium.Join", "&7[&a+&7]&6Premium %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Premium.Quit", "&7[&4-&7]&6Premium %player% &7 hat den Server verlassen.");
        // Because '.' is the path separator, this nests a '2' section under Messages.Premium
        // alongside its Join and Quit keys.
        CONFIG.addDefault("Messages.Premium.2.Join", "&7[&a+&7]&ePremium+ &a %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Premium.2.Quit", "&7[&4-&7]&ePremium+ &c %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.YouTuber.Join", "&7[&a+&7]&5YouTuber %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.YouTuber.Quit", "&7[&4-&7]&5YouTuber %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Diamond.Join", "&7[&a+&7]&3Diamond %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Diamond.Quit", "&7[&4-&7]&3Diamond %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Sup.Join", "&7[&a+&7]&9Sup %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Sup.Quit", "&7[&4-&7]&9Sup %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Mod.Join", "&7[&a+&7]&cMod %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Mod.Quit", "&7[&4-&7]&cMod %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Dev.Join", "&7[&a+&7]&bDev %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Dev.Quit", "&7[&4-&7]&bDev &c %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Admin.Join", "&7[&a+&7]&4Admin %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Admin.Quit", "&7[&4-&7]&4Admin %player% &7 hat den Server verlassen.");
        CONFIG.addDefault("Messages.Owner.Join", "&7[&a+&7]&4Owner %player% &7 hat den Server betreten.");
        CONFIG.addDefault("Messages.Owner.Quit", "[&4-&7]&4Owner %player% &7 hat den Server verlassen.");

        try {
            // Saving after the defaults are added creates the file on first start and rewrites it
            // on each enable.
            CONFIG.save(CONFIG_FILE);
        } catch (IOException e) {
            // A failed save is only printed, and the in-memory defaults still serve the listener.
            e.printStackTrace();
        }
    }

    /**
     * Called by JoinEvent on every join and quit.
     */
    public static Main getInstance() {
        return instance;
    }
}
