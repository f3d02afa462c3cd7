/*
 * Runs the same checks for a Main whose rank permissions start with Join. and whose texts carry a
 * [+] or [-] prefix. Each test clears plugins/SimpleJoin, captures System.out, enables a new Main
 * and fires events for Alex through the stub plugin manager. It then compares the event's final
 * message, the printed sound line and the saved config.yml.
 */
package de.WeldeVik.simplejoin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
    private static final File FOLDER = new File("plugins/SimpleJoin");
    private static final File CONFIG = new File(FOLDER, "config.yml");
    private static final String SOUND = "Alex hears LEVEL_UP (volume 30.0, pitch 2.0)";

    /**
     * Taken when JUnit builds the instance, before startWithoutConfig replaces System.out, so this
     * is the stream to restore.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void startWithoutConfig() {
        // The file must go before the folder, since a folder that still holds it is not deleted.
        // The second call also removes a plain file left at the folder path by the last test.
        CONFIG.delete();
        FOLDER.delete();
        // Autoflush is on, so each println is already in out when console() reads it.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private static void enable() {
        new Main().onEnable();
    }

    private static String join(String... permissions) {
        PlayerJoinEvent event = new PlayerJoinEvent(new Player("Alex", permissions), "Alex joined the game");
        // callEvent runs the handlers before it returns, so the message read next is the final
        // one.
        Bukkit.getPluginManager().callEvent(event);
        return event.getJoinMessage();
    }

    private static String quit(String... permissions) {
        PlayerQuitEvent event = new PlayerQuitEvent(new Player("Alex", permissions), "Alex left the game");
        Bukkit.getPluginManager().callEvent(event);
        return event.getQuitMessage();
    }

    private String console() {
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void enablePrintsItsLinesAndWritesEveryDefault() {
        enable();
        assertTrue(console().contains("[SimpleJoin] Das Plugin wurde erfolgreich geladen!"));
        YamlConfiguration written = YamlConfiguration.loadConfiguration(CONFIG);
        // The written file keeps a top-level key named #2; with no dot in it, getString reads it
        // as one key.
        assertEquals("#########################", written.getString("#2"));
        assertEquals("&7[&4-&7]&6Premium %player% &7 hat den Server verlassen.", written.getString("Messages.Premium.Quit"));
        assertEquals("&7[&a+&7]&ePremium+ &a %player% &7 hat den Server betreten.", written.getString("Messages.Premium.2.Join"));
    }

    @Test
    public void joinShowsTheRankTextAndPlaysTheSound() {
        enable();
        // Join.Premium.2 selects the Premium+ text; each & becomes § and %player% becomes Alex.
        assertEquals("§7[§a+§7]§ePremium+ §a Alex §7 hat den Server betreten.", join("Join.Premium.2"));
        assertTrue(console().contains(SOUND));
    }

    @Test
    public void quitShowsTheRankTextWithoutSound() {
        enable();
        assertEquals("§7[§4-§7]§7Spieler Alex §7 hat den Server verlassen.", quit("Join.Spieler"));
        assertFalse(console().contains("hears"));
    }

    @Test
    public void theHighestRankWins() {
        enable();
        // Holding both Join.Spieler and Join.Owner gives the Owner texts. The expected quit text
        // starts at the bracket, with no colour code before it.
        assertEquals("§7[§a+§7]§4Owner Alex §7 hat den Server betreten.", join("Join.Spieler", "Join.Owner"));
        assertEquals("[§4-§7]§4Owner Alex §7 hat den Server verlassen.", quit("Join.Spieler", "Join.Owner"));
    }

    @Test
    public void aPlayerWithoutRankKeepsTheServerMessages() {
        enable();
        // Join.Gast is no rank here, so the server's own texts stay.
        assertEquals("Alex joined the game", join("Join.Gast"));
        assertEquals("Alex left the game", quit());
        assertFalse(console().contains("hears"));
    }

    @Test
    public void anEditedTextIsUsedAndMissingKeysGetDefaults() throws IOException {
        FOLDER.mkdirs();
        // Only Premium.2's Join is set. The test expects that text in use and the other defaults,
        // such as Premium.Join, added to the saved file.
        Files.writeString(CONFIG.toPath(), "Messages:\n  Premium:\n    2:\n      Join: '&6Premium+ %player% ist da'\n");
        enable();
        assertEquals("§6Premium+ Alex ist da", join("Join.Premium.2"));
        YamlConfiguration written = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals("&6Premium+ %player% ist da", written.getString("Messages.Premium.2.Join"));
        assertEquals("&7[&a+&7]&6Premium %player% &7 hat den Server betreten.", written.getString("Messages.Premium.Join"));
    }

    @Test
    public void theDefaultsServeWhenTheConfigCannotBeWritten() throws IOException {
        FOLDER.getParentFile().mkdirs();
        // A file standing where the folder should be makes saving the config fail; the Admin
        // default must still be used.
        Files.writeString(FOLDER.toPath(), "not a folder");
        enable();
        assertEquals("§7[§a+§7]§4Admin Alex §7 hat den Server betreten.", join("Join.Admin"));
    }
}
