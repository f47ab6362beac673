/*
 * Exposes the PointsShop plugin's points through the economy hook interface. onHook casts the
 * found plugin to its Main class and stores it in a static field. Withdraw checks the balance
 * first; amounts are cast to int and players are keyed by UUID.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import me.wiseman.PointShop.Main;

import org.bukkit.entity.Player;

public class PointShopHook extends PluginHook implements EconomyHook {
    public PointShopHook() {
        super("PointsShop", "me.wiseman.PointShop.Main");
    }

    protected static Main pointShop = null;

    @Override
    public void onHook() {
        hooked = false;
        // If the plugin is not that class, the cast throws ClassCastException and hooked stays
        // false.
        pointShop = (Main) plugin;
        hooked = true;
    }

    public Main getApi() {
        return pointShop;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }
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
