package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Stand-in of the Bukkit API: a player with a name and the permissions it holds. A sound it hears
 * is printed to the console.
 */
public class Player {

    private final String name;
    private final List<String> permissions;
    private final Location location = new Location();

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Location getLocation() {
        return location;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound + " (volume " + volume + ", pitch " + pitch + ")");
    }
}
