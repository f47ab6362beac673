// Stand-in for the Bukkit API (no registry serves it): base class of a plug-in's main class. The stand-in's
// loader hands it the server, plugin.yml and data folder (plugins/<name>/) while constructing it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.StandInPluginManager;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder, file, configFile;
    private URL resourceBase;
    private ClassLoader classLoader;
    private FileConfiguration newConfig;
    private Logger logger;

    /**
     * Takes its server, description and folders from the loader's pending entry, not from a
     * PluginClassLoader as Bukkit does; without one it throws IllegalStateException, as Bukkit
     * does outside its loader.
     */
    public JavaPlugin() {
        StandInPluginManager.Pending p = StandInPluginManager.PENDING.get();
        if (p == null) throw new IllegalStateException("JavaPlugin requires the server's plug-in loader");
        server = p.server; description = p.description; dataFolder = p.dataFolder; file = p.file; resourceBase = p.resourceBase;
        classLoader = getClass().getClassLoader();
        configFile = new File(dataFolder, "config.yml");
        logger = new PluginLogger(this);
    }

    @Override public final File getDataFolder() { return dataFolder; }
    protected File getFile() { return file; }
    protected final ClassLoader getClassLoader() { return classLoader; }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    @Override public final Server getServer() { return server; }
    @Override public final boolean isEnabled() { return isEnabled; }
    @Override public Logger getLogger() { return logger; }
    @Override public final String getName() { return description.getName(); }

    @Override public FileConfiguration getConfig() {
        if (newConfig == null) reloadConfig();
        return newConfig;
    }
    /** Reads config.yml from the data folder again; the jar's config.yml gives the defaults. */
    @Override public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defConfigStream = getResource("config.yml");
        if (defConfigStream != null) newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)));
    }
    @Override public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }
    @Override public void saveDefaultConfig() { if (!configFile.exists()) saveResource("config.yml", false); }
    @Override public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream i = in) {
            if (outFile.exists() && !replace) {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
                return;
            }
            outFile.getParentFile().mkdirs();
            try (OutputStream out = Files.newOutputStream(outFile.toPath())) { i.transferTo(out); }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }
    @Override public InputStream getResource(String filename) {
        try {
            URLConnection c = new URL(resourceBase, filename).openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException ex) {
            return null;
        }
    }

    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = server.getPluginCommand(alias);
        if (command == null || command.getPlugin() != this) command = server.getPluginCommand(description.getName().toLowerCase() + ":" + alias);
        return command != null && command.getPlugin() == this ? command : null;
    }

    /** Called by the stand-in's plug-in manager; runs onEnable/onDisable. */
    public final void setEnabled(boolean enabled) {
        // Public here but protected in Bukkit; the toggle and the early return on an unchanged
        // state match Bukkit.
        if (isEnabled == enabled) return;
        isEnabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    @Override public void onLoad() {}
    @Override public void onEnable() {}
    @Override public void onDisable() {}
    @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    @Override public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }
    @Override public String toString() { return description.getFullName(); }

    /**
     * Searches the plug-in manager's list for an instance of the class; Bukkit instead takes the
     * plug-in bound to the class's PluginClassLoader and throws IllegalStateException when called
     * from a static initializer.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) if (clazz.isInstance(p)) return clazz.cast(p);
        throw new IllegalArgumentException(clazz + " is not provided by a loaded plug-in");
    }
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // Matches by class loader among the plug-ins the manager returns, throwing
        // IllegalArgumentException when none shares the loader; Bukkit reads the plug-in from the
        // class's PluginClassLoader.
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) if (p.getClass().getClassLoader() == clazz.getClassLoader()) return (JavaPlugin) p;
        throw new IllegalArgumentException(clazz + " is not provided by a loaded plug-in");
    }
}
