package com.syvivio.dev.cluescrolls.common.economy;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;
import org.bukkit.entity.Player;

public class PlayerPointsHook extends PluginHook implements EconomyHook {
    public PlayerPointsHook() {
        super("PlayerPoints");
    }

    /**
     * Static, so every instance shares the API from the last setup.
     */
    protected static PlayerPointsAPI api = null;

    @Override
    public void setup() {
        // ready is cleared first, so it stays false if getAPI throws.
        ready = false;
        api = PlayerPoints.getAPI();
        ready = true;
    }

    public PlayerPointsAPI getApi() {
        return api;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }

        // The int cast truncates toward zero: 2.9 takes 2 points.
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
