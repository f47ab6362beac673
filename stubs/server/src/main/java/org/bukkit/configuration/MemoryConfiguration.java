// Stand-in for the Bukkit API (no registry serves it): a configuration held in memory.
package org.bukkit.configuration;

import java.util.Map;

public class MemoryConfiguration extends MemorySection implements Configuration {
    protected Configuration defaults;
    protected MemoryConfigurationOptions options;

    public MemoryConfiguration() {}
    public MemoryConfiguration(Configuration defaults) { this.defaults = defaults; }

    @Override public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new MemoryConfiguration();
        defaults.set(path, value);
    }
    @Override public void addDefaults(Map<String, Object> defaults) { defaults.forEach(this::addDefault); }
    @Override public void addDefaults(Configuration defaults) { defaults.getValues(true).forEach((k, v) -> { if (!(v instanceof ConfigurationSection)) addDefault(k, v); }); }
    /**
     * This stub accepts null here and drops the defaults, unlike Bukkit, which rejects a null
     * argument.
     */
    @Override public void setDefaults(Configuration defaults) { this.defaults = defaults; }
    @Override public Configuration getDefaults() { return defaults; }
    @Override public ConfigurationSection getParent() { return null; }
    @Override public MemoryConfigurationOptions options() {
        if (options == null) options = new MemoryConfigurationOptions(this);
        return options;
    }
}
