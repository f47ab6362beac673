/*
 * Wraps the static points calls of the plugin registered as PointsAPI, which PointsApiHook also
 * looks up by that name; only the hook whose class matches the loaded plugin becomes hooked.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.entity.Player;

public class BukkitPvpPointsHook extends PluginHook {

    public BukkitPvpPointsHook() {
        super("PointsAPI", "me.BukkitPVP.PointsAPI.PointsAPI");
    }

    @Override
    public void onHook() {
    }

    public void addPoints(Player player, int amount) {
        PointsAPI.addPoints(player, amount);
    }
    
    public int getPoints(Player player) {
        return PointsAPI.getPoints(player);
    }

    /**
     * Refuses when the balance is short: with 5 points, taking 8 returns false and removes
     * nothing.
     */
    public boolean takePoints(Player player, int amount) {
        int balance = getPoints(player);
        if (balance < amount)
            return false;
        
        PointsAPI.removePoints(player, amount);
        return true;
    }

}
