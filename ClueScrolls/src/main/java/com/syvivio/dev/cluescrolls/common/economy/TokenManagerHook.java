/*
 * Wraps TokenManager as an economy hook. onHook casts the found plugin to its TokenManager API and
 * stores it in a static field. Withdraw and deposit address players by name with amounts cast to
 * long. getBalance looks players up by Player and unwraps the value with getAsLong.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import me.realized.tokenmanager.api.TokenManager;

import org.bukkit.entity.Player;

public class TokenManagerHook extends PluginHook implements EconomyHook {
    public TokenManagerHook() {
        super("TokenManager", "me.realized.tokenmanager.api.TokenManager");
    }

    protected static TokenManager tokenManager = null;

    @Override
    public void onHook() {
        tokenManager = (TokenManager) this.plugin;
        hooked = true;
    }

    public TokenManager getTokenManager() {
        return tokenManager;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        // A short balance returns false before removeTokens runs.
        if (!has(p, amount)) {
            return false;
        }
        tokenManager.removeTokens(p.getName(), (long) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        tokenManager.addTokens(p.getName(), (long) amount);
        return true;
    }

    @Override
    public double getBalance(Player p) {
        return tokenManager.getTokens(p).getAsLong();
    }
}
