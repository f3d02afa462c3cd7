/*
 * Sets the server-wide join and quit broadcast for each player from a per-rank template in the
 * plugin's config. Both handlers walk the same ranked permission chain, from Owner down to Member,
 * and the first permission the player holds picks the template key under Messages. In the
 * template, %player% is filled with the display name and & is swapped for the § colour prefix.
 * Joins also play a level-up sound to the joining player. A player holding none of the listed
 * permissions keeps the server's default message.
 */
package de.WeldeVik.simplejoin.events;

import de.WeldeVik.simplejoin.main.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Holds no state of its own. It reads the shared config through Main.getInstance(), so it depends
 * on Main.onEnable having set that instance first.
 */
public class JoinEvent implements Listener
{
	/**
	 * Runs on every join. The else-if order is the rank precedence, so a player with both Admin
	 * and Vip.1 gets the Admin text.
	 */
	@EventHandler
	public void on(PlayerJoinEvent event)
	{
		Player gamer = event.getPlayer();
		if (gamer.hasPermission("SimpleJoin.Owner"))
		{
			// Replacement order matters: %player% is filled before & is converted, so an & inside
			// a display name also becomes a colour code. Example: "&7Der Spieler &a %player%" for
			// a player shown as Steve gives "§7Der Spieler §a Steve".
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Owner.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			// A volume above 1 widens the distance at which the sound is heard, and pitch 2.0 is
			// the highest the game plays. The sound is sent only to the joining player.
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Admin"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Admin.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Dev"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Dev.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		} 
		else if (gamer.hasPermission("SimpleJoin.Mod"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Mod.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Sup"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Sup.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.3"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Vip.3.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.2"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Vip.2.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.1"))
		{
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Vip.1.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}
		else if (gamer.hasPermission("SimpleJoin.Member"))
		{
			// This is the lowest rank. If this check also fails, setJoinMessage is never called
			// and the default join message stays.
			event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Member.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
			gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30.0F, 2.0F);
		}	
	}
	
	/**
	 * Mirrors the join chain with the .Quit keys and the same precedence, but plays no sound.
	 */
	@EventHandler
	public void on(PlayerQuitEvent event)
	{
		Player gamer = event.getPlayer();
		if (gamer.hasPermission("SimpleJoin.Owner"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Owner.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Admin"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Admin.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Dev"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Dev.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		} 
		else if (gamer.hasPermission("SimpleJoin.Mod"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Mod.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Sup"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Sup.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.3"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Vip.3.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.2"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Vip.2.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Vip.1"))
		{
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Vip.1.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}
		else if (gamer.hasPermission("SimpleJoin.Member"))
		{
			// As with joins, when no branch matches the default quit message is left unchanged.
			event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Member.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "§"));
		}	
	}
	
}
