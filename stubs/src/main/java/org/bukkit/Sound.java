package org.bukkit;

/**
 * Stand-in of the Bukkit API: the sounds the plug-ins play.
 */
public enum Sound {
    LEVEL_UP
}
