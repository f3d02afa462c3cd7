/*
 * Enables the class the jar's plugin.yml names as main, fires a join event for each player
 * argument, then a quit event for each, and prints every final message. Alex=Join.Owner,Join.Admin
 * gives Alex two permissions; a bare name gives none.
 */
package standin;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in of the server: enables the plug-in in the given jar, then lets the given players join
 * and leave, and prints the messages the server shows.
 * Usage: java -jar stubs.jar PLUGIN.jar NAME[=PERMISSION,PERMISSION...] ...
 */
public final class Server {

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
        Map<?, ?> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        List<Player> players = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String[] player = args[i].split("=", 2);
            players.add(new Player(player[0], player.length > 1 ? player[1].split(",") : new String[0]));
        }
        for (Player player : players) {
            PlayerJoinEvent event = new PlayerJoinEvent(player, player.getDisplayName() + " joined the game");
            Bukkit.getPluginManager().callEvent(event);
            System.out.println(event.getJoinMessage());
        }
        for (Player player : players) {
            PlayerQuitEvent event = new PlayerQuitEvent(player, player.getDisplayName() + " left the game");
            Bukkit.getPluginManager().callEvent(event);
            System.out.println(event.getQuitMessage());
        }
    }
}
