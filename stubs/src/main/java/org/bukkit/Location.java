package org.bukkit;

/**
 * Stand-in of the Bukkit API: a player's place in the world, which the stand-in does not track.
 */
public class Location {
}
