/*
 * Bootstraps the plugin. On enable it stores itself in a static field and writes default settings
 * into the config file. It then copies the configured range, two permission nodes and every chat
 * message into public static fields, which the listener and the command read directly. Messages
 * are stored with '&' color codes already translated, so callers send them as-is after replacing
 * %p with a player name. It also holds the in-memory list of players who allow riders, registers
 * the click listener, the update listener and the /ride executor, and starts metrics unless
 * disabled.
 */
package com.syvivio.dev.RidePlayers;

import com.syvivio.dev.RidePlayers.Updater.UpdateListener;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Set at the start of onEnable. getInstance and isCheckForUpdates use it, so calling them
	 * before enable returns null or throws a NullPointerException.
	 */
	public static Main main;
	PluginManager pm = Bukkit.getPluginManager();
	
	/**
	 * Names of players who ran /ride toggle to allow riders. Nothing shown writes it to the
	 * config, so it starts empty on each enable. Events and RideCommand both check it against the
	 * exact getName() value.
	 */
	public static ArrayList<String> enabled = new ArrayList<String>();
	
	//Config options
	public static int range = 5;
	/**
	 * These initial values are only fallbacks until onEnable overwrites them from the config.
	 * Every sender skips a message equal to "", so configuring a message as empty silences it.
	 */
	public static Permission canUse = new Permission("RidePlayers.use");
	public static String nopermissionmessage = ChatColor.RED + "You do not have permission to use this command!";
	public static String helpmessage = ChatColor.RED + "Error: Improper usage! Use /ride <Player Name> and use /ride toggle to enable others to ride you.";
	public static String consolemessage = ChatColor.RED + "Error: You must be a player to use this command!";
	public static String playernotonline = ChatColor.RED + "Error: Player %p is not online!";
	public static String playernotinrange = ChatColor.RED + "Error: Player %p is not in range!";
	public static Permission canUseAdmin = new Permission("RidePlayers.admin");
	public static String alreadyridden = ChatColor.RED +"Error: Someone is already riding that player!";
	public static String nowriding = ChatColor.GREEN + "You are now riding on %p";
	public static String nowridden = ChatColor.GREEN + "%p is now riding you!";
	public static String ridingnotenabled = ChatColor.RED + "Error: %p does not have riding enabled!";
	public static String ridingenabled = ChatColor.GREEN + "You have enabled riding!";
	public static String ridingdisabled = ChatColor.RED + "You have disabled riding!";
	public static String noPassenger = ChatColor.RED + "You have no passenger!";
	public static String wrongEntity = ChatColor.RED + "The entity riding you is not a player!";
	public static String throwOff = ChatColor.GREEN + "You throw off %p!";
	public static String thrownOff = ChatColor.GREEN + "You have been thrown off of %p!";
	

	@Override
	public void onEnable() {
		main = this;
	    saveConfig();
		//Setup config
		getConfig().addDefault("range", 5);
		getConfig().addDefault("permission", "RidePlayers.use");
		getConfig().addDefault("nopermissionmessage", "&cYou do not have permission to use this command!");
		getConfig().addDefault("helpmessage", "&cError: Improper usage! Use /ride <Player Name> and use /ride toggle to enable others to ride you.");
		getConfig().addDefault("consoleerrormessage", "&cError: You must be a player to use this command!");
		getConfig().addDefault("playernotonlinemessage", "&cError: Player %p is not online!");
		getConfig().addDefault("playernotinrangemessage", "&cError: Player %p is not in range!");
		getConfig().addDefault("adminpermission", "RidePlayer.use.admin");
		getConfig().addDefault("alreadyriddenmessage", "&cError: Someone is already riding that player!");
		getConfig().addDefault("nowridingmessage", "&aYou are now riding on %p!");
		getConfig().addDefault("nowriddenmessage", "&a%p is now riding you!");
		getConfig().addDefault("ridingnotenabledmessage", "&cError: %p does not have riding enabled!");
		getConfig().addDefault("ridingenabledmessage", "&aYou have enabled riding!");
		getConfig().addDefault("ridingdisabledmessage", "&cYou have disabled riding!");
		getConfig().addDefault("nopassenger", "&cYou have no passenger!");
		getConfig().addDefault("wrongentity", "&cThe entity riding you is not a player!");
		getConfig().addDefault("throwoff", "&aYou throw off %p!");
		getConfig().addDefault("thrownoff", "You have been thrown off of %p!");
		getConfig().addDefault("useMetrics", true);
		getConfig().addDefault("checkForUpdates", true); 
		// copyDefaults(true) fills any key missing from the loaded file with the defaults above,
		// and the saveConfig after it writes them out, so every getString below finds a value.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// The reload branch in RideCommand repeats this same sequence. A key added here must also
		// be added there, or reload leaves that field stale.
		range = getConfig().getInt("range");
		canUse = new Permission(getConfig().getString("permission"));
		canUseAdmin = new Permission(getConfig().getString("adminpermission"));
		// translateAlternateColorCodes turns '&' codes into real color codes, e.g. "&cError"
		// becomes a red "Error".
		nopermissionmessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("nopermissionmessage"));
		helpmessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("helpmessage"));
		consolemessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("consoleerrormessage"));
		playernotonline = ChatColor.translateAlternateColorCodes('&', getConfig().getString("playernotonlinemessage"));
		playernotinrange = ChatColor.translateAlternateColorCodes('&', getConfig().getString("playernotinrangemessage"));
		alreadyridden = ChatColor.translateAlternateColorCodes('&', getConfig().getString("alreadyriddenmessage"));
		nowriding = ChatColor.translateAlternateColorCodes('&', getConfig().getString("nowridingmessage"));
		nowridden = ChatColor.translateAlternateColorCodes('&', getConfig().getString("nowriddenmessage"));
		ridingnotenabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ridingnotenabledmessage"));
		ridingenabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ridingenabledmessage"));
		ridingdisabled = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ridingdisabledmessage"));
		noPassenger = ChatColor.translateAlternateColorCodes('&', getConfig().getString("nopassenger"));
		wrongEntity = ChatColor.translateAlternateColorCodes('&', getConfig().getString("wrongentity"));
		throwOff = ChatColor.translateAlternateColorCodes('&', getConfig().getString("throwoff"));
		thrownOff = ChatColor.translateAlternateColorCodes('&', getConfig().getString("thrownoff"));
		
		// Handlers are registered only after the static fields are loaded, so the first click or
		// command already sees the configured values.
		pm.registerEvents(new Events(), this);
		pm.registerEvents(new UpdateListener(this), this);
		if(getConfig().getBoolean("useMetrics", true)) startMetrics();
		getCommand("ride").setExecutor(new RideCommand());
	}

	@Override
	public void onDisable() {
		
	}

	

	/**
	 * Builds MetricsLite from getInstance(), so main must already be set by onEnable. An
	 * IOException is caught, so a metrics failure does not abort enabling.
	 */
	public static void startMetrics() {
		try {
		    final MetricsLite metrics = new MetricsLite(getInstance());
		    metrics.start();
		} catch (final IOException e) {}
	}
	
	public static Main getInstance() {
		return main;
	}
	
	/**
	 * Reads the config on every call instead of caching the value, so a reload takes effect
	 * immediately.
	 */
	public static boolean isCheckForUpdates() {
		return main.getConfig().getBoolean("checkForUpdates", true);
	}
}
