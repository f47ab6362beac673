package com.syvivio.dev.cluescrolls.common.economy;

import me.wiseman.PointShop.Main;

import org.bukkit.entity.Player;

public class PointShopHook extends PluginHook implements EconomyHook {
    public PointShopHook() {
        // "PointsShop" is the name used for the plugin lookup and may differ from the class name.
        super("PointsShop");
    }

    protected static Main pointShop = null;

    @Override
    public void setup() {
        ready = false;
        // A plugin that is not this Main throws ClassCastException, which the PluginHook
        // constructor does not catch.
        pointShop = (Main) plugin;
        ready = true;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }
        // The int cast truncates: 3.9 removes 3 points.
        pointShop.removePoints(p.getUniqueId(), (int) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        pointShop.addPoints(p.getUniqueId(), (int) amount);
        return true;
	}

	@Override
	public double getBalance(Player p) {
		return pointShop.getPoints(p.getUniqueId());
	}
}
