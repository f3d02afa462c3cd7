/*
 * Replaces the server's join and quit broadcasts with rank-specific lines from the plugin
 * configuration. Both handlers walk the same permission ladder, from Join.Owner down to
 * Join.Spieler, and stop at the first node the player holds. They read the matching
 * Messages.<rank>.Join or .Quit text from the shared Main configuration, fill in the display name,
 * and turn '&' into the section sign used for formatting codes. Joins also play a level-up sound
 * to the arriving player, while quits do not. A player holding none of the nodes keeps the
 * server's default message.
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
 * Holds no state, so every event reads Main's in-memory configuration afresh.
 */
public class JoinEvent implements Listener {

    @EventHandler
    public void on(PlayerJoinEvent event) {
        final Player gamer = event.getPlayer();

        if (gamer.hasPermission("Join.Owner")) {
            // The placeholder is substituted before the colour conversion, so any '&' inside the
            // display name is converted as well. Example: template '&7Spieler %player%' with
            // display name Alex becomes '§7Spieler Alex'.
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Owner.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            // Player.playSound is heard only by this player, at their own position. Volume 30 and
            // pitch 2 are the same in every branch.
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Admin")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Admin.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Dev")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Dev.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Mod")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Mod.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Sup")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Sup.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        }  else if (gamer.hasPermission("Join.Diamond")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Diamond.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.YouTuber")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.YouTuber.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Premium.2")) {
            // Reads the nested path Messages.Premium.2.Join, which lives in a '2' section under
            // Messages.Premium.
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Premium.2.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        } else if (gamer.hasPermission("Join.Premium")) {
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Premium.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
            }else if (gamer.hasPermission("Join.Spieler")) {
            // Lowest rung of the ladder. A player without even Join.Spieler falls through with the
            // server's join message unchanged and no sound.
            event.setJoinMessage(Main.getInstance().CONFIG.getString("Messages.Spieler.Join").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
            gamer.playSound(gamer.getLocation(), Sound.LEVEL_UP, 30, 2);
        }
    }

    @EventHandler
    public void on(PlayerQuitEvent event) {
        final Player gamer = event.getPlayer();

        if (gamer.hasPermission("Join.Owner")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Owner.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        }else if (gamer.hasPermission("Join.Admin")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Admin.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.Dev")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Dev.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.Mod")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Mod.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.Sup")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Sup.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        }  else if (gamer.hasPermission("Join.Diamond")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Diamond.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.YouTuber")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.YouTuber.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.Premium.2")) {
            // Same ordering reason as on join: Premium.2 must precede Premium.
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Premium.2.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        } else if (gamer.hasPermission("Join.Premium")) {
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Premium.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        }else if (gamer.hasPermission("Join.Spieler")) {
            // If no node matches, the server's default quit message is left in place.
            event.setQuitMessage(Main.getInstance().CONFIG.getString("Messages.Spieler.Quit").replace("%player%", event.getPlayer().getDisplayName()).replace("&", "\u00a7"));
        }
    }
}
