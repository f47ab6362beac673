/*
 * Edits per-currency balances in the plugin registered as PointsAPI. onHook caches its currency
 * and player managers, and each method resolves the currency by name before it reads or writes a
 * player's balance. Call these only on a hooked instance.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.z609.pointsapi2.PointsAPI;
import me.z609.pointsapi2.currency.Currency;
import me.z609.pointsapi2.currency.CurrencyManager;
import me.z609.pointsapi2.player.PointsPlayer;
import me.z609.pointsapi2.player.PointsPlayerManager;

import org.bukkit.entity.Player;

public class PointsApiHook extends PluginHook {

    public PointsApiHook() {
        super("PointsAPI", "me.z609.pointsapi2.PointsAPI");
    }

    /**
     * These fields are static, so their null initializers run at class load and not after the
     * superclass constructor that calls onHook; all instances share them.
     */
    protected static CurrencyManager currencyManager = null;
    protected static PointsPlayerManager playerManager = null;

    @Override
    public void onHook() {
        PointsAPI api = (PointsAPI) super.plugin;
        currencyManager = api.getCurrencyManager();
        playerManager = api.getPointsPlayerManager();
    }

    /**
     * Reads the balance and then writes it back: 10 plus 5 stores 15. An unknown currency name
     * changes nothing.
     */
    public void addPoints(Player p, String type, int amount) {
        Currency currency = currencyManager.getCurrency(type);
        if (currency == null)
            return;

        PointsPlayer player = playerManager.getPlayer(p);

        int balance = player.get(currency);
        player.set(currency, balance + amount);
    }

    public int getPoints(Player p, String type) {
        Currency currency = currencyManager.getCurrency(type);
        if (currency == null)
            return 0;

        PointsPlayer player = playerManager.getPlayer(p);

        return player.get(currency);
    }

    /**
     * An unknown currency or a short balance returns false and writes nothing; 10 minus 4 stores
     * 6.
     */
    public boolean takePoints(Player p, String type, int amount) {
        Currency currency = currencyManager.getCurrency(type);
        if (currency == null)
            return false;

        PointsPlayer player = playerManager.getPlayer(p);

        int balance = getPoints(p, type);
        if (balance < amount)
            return false;

        player.set(currency, balance - amount);
        return true;
    }
}
