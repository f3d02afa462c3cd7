package org.bukkit.plugin.java;

/**
 * Stand-in of the Bukkit API: a plug-in's main class, which the server enables.
 */
public abstract class JavaPlugin {

    public void onEnable() {
    }
}
