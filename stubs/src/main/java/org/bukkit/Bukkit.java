package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in of the Bukkit API: the server's one plugin manager.
 */
public final class Bukkit {

    private static final PluginManager PLUGIN_MANAGER = new PluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }
}
