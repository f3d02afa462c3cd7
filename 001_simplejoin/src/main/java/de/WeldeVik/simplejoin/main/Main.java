/*
 * Plugin entry point that loads a YAML config, registers the join/quit listener and exposes itself
 * through a static accessor. The config is read from plugins/SimpleJoin/config.yml when the object
 * is constructed. onEnable then stores the instance, registers the listener and fills in each
 * missing message key with a default before saving the file back. The listener reads CONFIG
 * through getInstance, so the instance has to be stored before the listener is used.
 */
package de.WeldeVik.simplejoin.main;

import de.WeldeVik.simplejoin.events.JoinEvent;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	/**
	 * Set in onEnable; getInstance returns null before that.
	 */
	private static Main instance;
	
	public File CONFIG_FILE = new File("plugins/SimpleJoin", "config.yml");
	/**
	 * Loaded at construction from a fixed path relative to the server's working directory. A
	 * missing file yields an empty configuration rather than an error.
	 */
	public FileConfiguration CONFIG = YamlConfiguration.loadConfiguration(CONFIG_FILE);
	
	public void onEnable()
	{
		// Comes before registerEvents so the listener can reach CONFIG through getInstance.
		instance = this;
		writeText("[SimpleJoin] Das Plugin wurde erfolgreich geladen!");
		writeText("[SimpleJoin] Uptodate? Plugin: https://sample-author.example/simple-join");
		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		
		loadConfig();
	}
	
	public void writeText(String text)
	{
		System.out.println(text);
	}
	
	private void loadConfig()
	{
		// With copyDefaults on, save writes each default whose key is absent, while values already
		// present in the file are kept.
		CONFIG.options().copyDefaults(true);
		// The # keys are stored as ordinary YAML entries, not comments, so they appear as keys in
		// the saved file.
		CONFIG.addDefault("#0", "#########################");
		CONFIG.addDefault("#1", "Dieses Plugin ist von JaneDoe (sample-author.example) | Version des Plugins ist V.2.4");
		CONFIG.addDefault("#2", "#########################");
		// Each rank key the listener reads has a Join and a Quit default here, so getString finds
		// a value even when the file started empty.
		CONFIG.addDefault("Messages.Member.Join", "&7Der Spieler &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Member.Quit", "&7Der Spieler &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Vip.1.Join", "&7Der Vip &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Vip.1.Quit", "&7Der Vip &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Vip.2.Join", "&7Der Vip &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Vip.2.Quit", "&7Der Vip &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Vip.3.Join", "&7Der Vip &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Vip.3.Quit", "&7Der Vip &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Sup.Join", "&7Der Sup &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Sup.Quit", "&7Der Sup &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Mod.Join", "&7Der Mod &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Mod.Quit", "&7Der Mod &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Dev.Join", "&7Der Dev &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Dev.Quit", "&7Der Dev &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Admin.Join", "&7Der Admin &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Admin.Quit", "&7Der Admin &c %player% &7 hat den Server verlassen.");
		CONFIG.addDefault("Messages.Owner.Join", "&7Der Owner &a %player% &7 hat den Server betreten.");
		CONFIG.addDefault("Messages.Owner.Quit", "&7Der Owner &c %player% &7 hat den Server verlassen.");
		try 
		{
			// Saves to the same file it was loaded from. A write failure is only printed, and the
			// in-memory defaults still apply for this run.
			CONFIG.save(CONFIG_FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static accessor that the listener uses to reach CONFIG.
	 */
	public static Main getInstance()
	{
		return instance;
	}
	
}
