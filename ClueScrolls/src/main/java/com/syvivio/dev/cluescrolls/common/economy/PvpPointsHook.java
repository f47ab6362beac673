/*
 * Reads and writes PvpPoints balances directly in the static PvPLists.PlayerPoints map, keyed by
 * player UUID, with amounts cast to long. onHook only marks the hook active.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import FB.PP.PvPLists;

import org.bukkit.entity.Player;

public class PvpPointsHook extends PluginHook implements EconomyHook {
    public PvpPointsHook() {
        super("PvpPoints", "FB.PP.PvPPoints");
    }

    @Override
    public void onHook() {
        hooked = false;
        hooked = true;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        long points = (long) getBalance(p);
        if (points < amount) {
            return false;
        }
        PvPLists.PlayerPoints.put(p.getUniqueId(), points - (long) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        // Deposit replaces the map entry with the sum, so a balance of 40 and an amount of 12.9
        // store 40 + 12 = 52.
        PvPLists.PlayerPoints.put(p.getUniqueId(), (long) amount + (long) getBalance(p));
        return true;
    }

    @Override
    public double getBalance(Player p) {
        return PvPLists.PlayerPoints.get(p.getUniqueId());
    }
}
