/*
 * Adapts the static PointsAPI points store to the economy hook interface. onHook decides whether
 * the hook is active, and withdraw, deposit and getBalance call the static PointsAPI methods
 * directly. Double amounts are cast to int, so fractions are dropped.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.entity.Player;

public class LegacyPointsApiHook extends PluginHook implements EconomyHook {
    public LegacyPointsApiHook() {
        // Same plugin name as PointsApiHook; onHook leaves it hooked only for the legacy plugin class.
        super("PointsAPI", "me.BukkitPVP.PointsAPI.PointsAPI");
    }

    @Override
    public void onHook() {
        hooked = false;
        if ((plugin instanceof PointsAPI)) {
            hooked = true;
        }
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        // The int-cast balance is compared with the raw double amount: with a balance of 10, an
        // amount of 10 passes and 10 points are removed.
        if ((int) getBalance(p) < amount) {
            return false;
        }

        PointsAPI.removePoints(p, (int) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        PointsAPI.addPoints(p, (int) amount);
        return true;
    }

    @Override
    public double getBalance(Player p) {
        return PointsAPI.getPoints(p);
    }
}
