package org.bukkit.event;

/**
 * Stand-in of the Bukkit API: what the plugin manager hands to the listeners.
 */
public abstract class Event {
}
