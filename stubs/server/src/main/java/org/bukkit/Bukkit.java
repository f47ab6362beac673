// Stand-in for the Bukkit API (no registry serves it): static access to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.boss.BossBar;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.craftbukkit.boss.StandInBossBar;
import java.util.Iterator;
import java.util.Collections;
import org.bukkit.inventory.Recipe;

public final class Bukkit {
    private static Server server;

    private Bukkit() {}
    public static Server getServer() { return server; }
    /** The stand-in lets a new server replace the old one (tests start several in one JVM). */
    public static void setServer(Server s) { server = s; }
    public static String getName() { return server.getName(); }
    public static String getVersion() { return server.getVersion(); }
    public static String getBukkitVersion() { return server.getBukkitVersion(); }
    public static Logger getLogger() { return server.getLogger(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Player getPlayer(UUID id) { return server.getPlayer(id); }
    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
    public static OfflinePlayer getOfflinePlayer(UUID id) { return server.getOfflinePlayer(id); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static PluginCommand getPluginCommand(String name) { return server.getPluginCommand(name); }
    public static boolean dispatchCommand(CommandSender sender, String commandLine) { return server.dispatchCommand(sender, commandLine); }
    public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
    public static Inventory createInventory(InventoryHolder owner, int size) { return server.createInventory(owner, size); }
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
    public static Inventory createInventory(InventoryHolder owner, org.bukkit.event.inventory.InventoryType type) { return server.createInventory(owner, type); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static World getWorld(UUID id) { return server.getWorld(id); }
    public static List<World> getWorlds() { return server.getWorlds(); }
    /**
     * Builds the bar directly and never asks the server, unlike Bukkit, where createBossBar hands
     * the call to the running Server.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new StandInBossBar(title, color, style); }
    /** The stand-in server knows only its campfire recipes (raw food cooked on a campfire). */
    public static Iterator<Recipe> recipeIterator() {
        return List.<Recipe>of(new org.bukkit.inventory.CampfireRecipe(NamespacedKey.minecraft("cooked_beef_from_campfire_cooking"), new org.bukkit.inventory.ItemStack(Material.COOKED_BEEF), Material.BEEF),
                new org.bukkit.inventory.CampfireRecipe(NamespacedKey.minecraft("baked_potato_from_campfire_cooking"), new org.bukkit.inventory.ItemStack(Material.BAKED_POTATO), Material.POTATO)).iterator();
    }
}
