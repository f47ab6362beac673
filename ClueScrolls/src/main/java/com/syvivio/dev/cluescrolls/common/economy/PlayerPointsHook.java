/*
 * Bridges PlayerPoints to the economy hook interface through a PlayerPointsAPI that onHook obtains
 * and keeps in a static field shared by every instance. Operations address players by UUID and
 * cast double amounts to int. onHook must have run before withdraw, deposit or getBalance touch
 * api.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.entity.Player;

public class PlayerPointsHook extends PluginHook implements EconomyHook {
    public PlayerPointsHook() {
        super("PlayerPoints", "org.black_ixx.playerpoints.PlayerPoints");
    }

    protected static PlayerPointsAPI api = null;

    @Override
    public void onHook() {
        // hooked is cleared first, so it stays false if getAPI throws.
        hooked = false;
        api = PlayerPoints.getAPI();
        hooked = true;
    }

    public PlayerPointsAPI getApi() {
        return api;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        // Uses the inherited has check, so a short balance returns false and take is never called.
        if (!has(p, amount)) {
            return false;
        }

        api.take(p.getUniqueId(), (int) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        api.give(p.getUniqueId(), (int) amount);
        return true;
    }

    @Override
    public double getBalance(Player p) {
        return api.look(p.getUniqueId());
    }
}
