// Stand-in for the Bukkit API (no registry serves it): options of a configuration.
package org.bukkit.configuration;

public class ConfigurationOptions {
    private boolean copyDefaults;
    private final Configuration configuration;

    protected ConfigurationOptions(Configuration configuration) { this.configuration = configuration; }
    public Configuration configuration() { return configuration; }
    public boolean copyDefaults() { return copyDefaults; }
    /** When true, defaults count as if set: they are listed by getKeys/getValues and written on save. */
    public ConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
}
