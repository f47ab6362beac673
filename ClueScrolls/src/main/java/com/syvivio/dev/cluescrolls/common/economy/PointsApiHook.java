package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import me.z609.pointsapi2.PointsAPI;
import me.z609.pointsapi2.currency.Currency;
import me.z609.pointsapi2.currency.CurrencyManager;
import me.z609.pointsapi2.player.PointsPlayer;
import me.z609.pointsapi2.player.PointsPlayerManager;

import org.bukkit.entity.Player;

/**
 * Balances are per named currency. The EconomyHook overrides are deprecated no-ops returning false
 * or 0; use the Currency methods instead.
 */
public class PointsApiHook extends PluginHook implements EconomyHook {
    public PointsApiHook() {
        super("PointsAPI", "me.z609.pointsapi2.PointsAPI");
    }

    /**
     * Static, so all instances share the managers from the last setup.
     */
    protected static CurrencyManager currencyManager = null;
    protected static PointsPlayerManager playerManager = null;

    @Override
    public void onHook() {
        hooked = false;
        // The plugin named "PointsAPI" may be the legacy one; in that case this hook stays not
        // hooked.
        if (!(plugin instanceof PointsAPI)) {
            return;
        }

        PointsAPI pointsApi = (PointsAPI) plugin;
        currencyManager = pointsApi.getCurrencyManager();
        playerManager = pointsApi.getPointsPlayerManager();

        hooked = true;
    }

    @Deprecated
    @Override
    public boolean has(Player p, double amount) {
        return false;
    }

    public boolean hasCurrency(Player p, double amount, String currencyName) {
        // An unknown currency reads as 0, so this is true for any amount of 0 or less.
        int b = getCurrencyBalance(p, currencyName);
        return b >= amount;
    }

    @Deprecated
    @Override
    public boolean withdraw(Player p, double amount) {
        return false;
    }

    /**
     * Takes a certain amount of points from a user.
     * @param p The player to take points from.
     * @param amount The amount of points to take.
     * @param currencyName The name of the currency.
     * @return If it was successful or not.
     */
    public boolean takeCurrency(Player p, int amount, String currencyName) {
        // An unknown currency returns false before the player is touched.
        Currency currency = currencyManager.getCurrency(currencyName);
        if (currency == null) return false;
        PointsPlayer player = playerManager.getPlayer(p);
        int currencyBalance = getCurrencyBalance(p, currencyName);
        if (currencyBalance < amount) {
            return false;
        }
        // The new balance is written as an absolute value computed from the earlier read; it is
        // not a decrement.
        player.set(currency, currencyBalance - amount);
        return true;
    }

    @Deprecated
    @Override
    public boolean deposit(Player p, double amount) {
        return false;
    }

    /**
     * Gives a player a certain amount of points.
     * @param p The player to give points to.
     * @param amount The amount of points to give.
     * @param currencyName The name of the currency.
     * @return If it was successful or not.
     */
    public boolean giveCurrency(Player p, int amount, String currencyName) {
        Currency currency = currencyManager.getCurrency(currencyName);
        if (currency == null) return false;
        PointsPlayer player = playerManager.getPlayer(p);
        // The sum is int arithmetic, so a balance near Integer.MAX_VALUE wraps negative.
        player.set(currency, player.get(currency) + amount);
        return true;
    }

    @Deprecated
    @Override
    public double getBalance(Player p) {
        return 0;
    }

    /**
     * Gets the currency an amount a player has.
     * @param p The player to check.
     * @param currencyName The name of the currency.
     * @return The amount of points a player has, or 0 if the
     * currency was not found.
     */
    public int getCurrencyBalance(Player p, String currencyName) {
        Currency currency = currencyManager.getCurrency(currencyName);
        if (currency == null) return 0;
        return playerManager.getPlayer(p).get(currency);
    }
}
