package org.bukkit.configuration.file;

/**
 * Stand-in of the Bukkit API: whether saving a configuration also writes its defaults.
 */
public class FileConfigurationOptions {

    boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
