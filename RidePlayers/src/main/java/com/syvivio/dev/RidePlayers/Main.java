/*
 * Bukkit plugin entry point that loads settings, picks a version-specific mount packet sender and
 * wires up listeners and the ride command. On enable it registers config defaults, writes any
 * missing keys to the file, then reads them back into the static fields, turning '&' codes in
 * messages into chat colors. Other classes read those statics directly or through getInstance, so
 * they only hold configured values after onEnable has run. The packet sender is started only if
 * the server version matched, and onDisable stops it only in that case.
 */
package com.syvivio.dev.RidePlayers;

import com.syvivio.dev.RidePlayers.MountPacket.MountPacket;
import com.syvivio.dev.RidePlayers.MountPacket.MountPacket_1_10_R1;
import com.syvivio.dev.RidePlayers.MountPacket.MountPacket_1_9_R1;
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
     * Set in onEnable; getInstance returns it and isCheckForUpdates dereferences it, so both
     * depend on the plugin having been enabled first.
     */
    public static Main main;
    PluginManager pm = Bukkit.getPluginManager();
    public static ArrayList<String> enabled = new ArrayList<>();
    /**
     * Starts at 5 but is replaced in onEnable by the config "range" value, whose default is also
     * 5.
     */
    public static int range=5;
    public static Permission canUse = new Permission("RidePlayers.use");
    /**
     * These colored defaults apply only until onEnable overwrites each one with its configured
     * text.
     */
    public static String nopermissionmessage = ChatColor.RED+"You do not have permission to use this command!";
    public static String helpmessage = ChatColor.RED+"Error: Improper usage! Use /ride <Player Name> and use /ride toggle to enable others to ride you.";
    public static String consolemessage = ChatColor.RED+"Error: You must be a player to use this command!";
    public static String playernotonline = ChatColor.RED+"Error: Player %p is not online!";
    public static String playernotinrange = ChatColor.RED+"Error: Player %p is not in range!";
    public static Permission canUseAdmin=new Permission("RidePlayers.admin");
    public static String alreadyridden = ChatColor.RED+"Error: Someone is already riding that player!";
    public static String nowriding = ChatColor.GREEN+"You are now riding on %p";
    public static String nowridden = ChatColor.GREEN+"%p is now riding you!";
    public static String ridingnotenabled = ChatColor.RED+"Error: %p does not have riding enabled!";
    public static String ridingenabled = ChatColor.GREEN+"You have enabled riding!";
    public static String ridingdisabled = ChatColor.RED+"You have disabled riding!";
    public static String noPassenger = ChatColor.RED+"You have no passenger!";
    public static String wrongEntity = ChatColor.RED+"The entity riding you is not a player!";
    public static String throwOff = ChatColor.GREEN+"You throw off %p!";
    public static String thrownOff = ChatColor.GREEN+"You have been thrown off of %p!";

    public MountPacket mountPacket = null;

    public void onEnable() {
        main = this;
        saveConfig();
        // addDefault only records in-memory defaults; copyDefaults(true) below merges every
        // missing key into the config, so the second saveConfig writes them to the file while
        // keeping values the user already set.
        getConfig().addDefault("range",5);
        getConfig().addDefault("permission","RidePlayers.use");
        getConfig().addDefault("nopermissionmessage","&cYou do not have permission to use this command!");
        getConfig().addDefault("helpmessage","&cError: Improper usage! Use /ride <Player Name> and use /ride toggle to enable others to ride you.");
        getConfig().addDefault("consoleerrormessage","&cError: You must be a player to use this command!");
        getConfig().addDefault("playernotonlinemessage","&cError: Player %p is not online!");
        getConfig().addDefault("playernotinrangemessage","&cError: Player %p is not in range!");
        getConfig().addDefault("adminpermission","RidePlayers.admin");
        getConfig().addDefault("alreadyriddenmessage","&cError: Someone is already riding that player!");
        getConfig().addDefault("nowridingmessage","&aYou are now riding on %p!");
        getConfig().addDefault("nowriddenmessage","&a%p is now riding you!");
        getConfig().addDefault("ridingnotenabledmessage","&cError: %p does not have riding enabled!");
        getConfig().addDefault("ridingenabledmessage","&aYou have enabled riding!");
        getConfig().addDefault("ridingdisabledmessage","&cYou have disabled riding!");
        getConfig().addDefault("nopassenger","&cYou have no passenger!");
        getConfig().addDefault("wrongentity","&cThe entity riding you is not a player!");
        getConfig().addDefault("throwoff","&aYou throw off %p!");
        getConfig().addDefault("thrownoff","You have been thrown off of %p!");
        getConfig().addDefault("useMetrics", true);
        getConfig().addDefault("checkForUpdates", true);
        getConfig().addDefault("updateURL", "http://127.0.0.1:8765/RidePlayers/version");
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Reads the value after the merge, so an absent key yields the default of 5.
        range=getConfig().getInt("range");
        // Permission objects are rebuilt from the configured node names, replacing the static
        // defaults.
        canUse=new Permission(getConfig().getString("permission"));
        canUseAdmin=new Permission(getConfig().getString("adminpermission"));
        // translateAlternateColorCodes turns '&' plus a color character into a chat color, e.g.
        // "&cError" becomes red "Error".
        nopermissionmessage=ChatColor.translateAlternateColorCodes('&',getConfig().getString("nopermissionmessage"));
        helpmessage=ChatColor.translateAlternateColorCodes('&',getConfig().getString("helpmessage"));
        consolemessage=ChatColor.translateAlternateColorCodes('&',getConfig().getString("consoleerrormessage"));
        playernotonline=ChatColor.translateAlternateColorCodes('&',getConfig().getString("playernotonlinemessage"));
        playernotinrange=ChatColor.translateAlternateColorCodes('&',getConfig().getString("playernotinrangemessage"));
        alreadyridden=ChatColor.translateAlternateColorCodes('&',getConfig().getString("alreadyriddenmessage"));
        nowriding=ChatColor.translateAlternateColorCodes('&',getConfig().getString("nowridingmessage"));
        nowridden=ChatColor.translateAlternateColorCodes('&',getConfig().getString("nowriddenmessage"));
        ridingnotenabled=ChatColor.translateAlternateColorCodes('&',getConfig().getString("ridingnotenabledmessage"));
        ridingenabled=ChatColor.translateAlternateColorCodes('&',getConfig().getString("ridingenabledmessage"));
        ridingdisabled=ChatColor.translateAlternateColorCodes('&',getConfig().getString("ridingdisabledmessage"));
        noPassenger=ChatColor.translateAlternateColorCodes('&',getConfig().getString("nopassenger"));
        wrongEntity=ChatColor.translateAlternateColorCodes('&',getConfig().getString("wrongentity"));
        throwOff=ChatColor.translateAlternateColorCodes('&',getConfig().getString("throwoff"));
        thrownOff=ChatColor.translateAlternateColorCodes('&',getConfig().getString("thrownoff"));
        // The sender's repeating task is started only when setupMountpacket chose one; otherwise
        // mountPacket stays null.
        if (setupMountpacket()) mountPacket.start();
        pm.registerEvents(new Events(),this);
        pm.registerEvents(new UpdateListener(this),this);
        // A missing key counts as true, so metrics run unless turned off explicitly.
        if (getConfig().getBoolean("useMetrics", true)) {
            startMetrics();
        }
        getCommand("ride").setExecutor(new RideCommand());
    }

    /**
     * Returns true only when a sender was assigned.
     */
    public boolean setupMountpacket() {
        String version;
        // For a package such as "org.bukkit.craftbukkit.v1_10_R1", the dot split gives index 3 =
        // "v1_10_R1". A package with fewer than four segments returns false before anything is
        // logged.
        try {version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];} catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {return false;}
        getLogger().info("Your server is running version " + version);
        // Only these two tags are handled. Any other tag leaves mountPacket null, and this returns false.
        switch (version) {
            case "v1_9_R1": mountPacket = new MountPacket_1_9_R1(); break;
            case "v1_10_R1": mountPacket = new MountPacket_1_10_R1(); break;
        }
        if (mountPacket != null) return true;
        return false;
    }

    public void onDisable() {
        // mountPacket is null when no version matched, so there is no task to cancel.
        if (mountPacket!=null) mountPacket.stop();
    }

    /**
     * MetricsLite is built from the stored instance. An IOException from it is caught and ignored,
     * so enabling continues without metrics.
     */
    public static void startMetrics() {
        try {
            MetricsLite metrics = new MetricsLite(getInstance());
            metrics.start();
        }
        catch (IOException e) {
        }
    }

    public static Main getInstance() {
        return main;
    }

    /**
     * Reads the live config each call, defaulting to true when the key is absent.
     */
    public static boolean isCheckForUpdates() {
        return main.getConfig().getBoolean("checkForUpdates", true);
    }
}
