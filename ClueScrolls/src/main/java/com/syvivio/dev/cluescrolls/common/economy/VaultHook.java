/*
 * Delegates to whichever economy provider is registered for the Vault Economy interface in
 * Bukkit's services manager. onHook fetches that registration and keeps the provider in a static
 * field. Withdraw, deposit and getBalance pass double amounts through unchanged and return the
 * provider's own results.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import com.syvivio.dev.cluescrolls.hooks.exception.HookException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook extends PluginHook implements EconomyHook {
    public VaultHook() {
        super("Vault", "net.milkbowl.vault.Vault");
    }

    protected static Economy economy = null;

    @Override
    public void onHook() {
        // hooked is cleared before the lookup, so a thrown HookException leaves the hook not
        // hooked.
        hooked = false;

        RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        // With no registered Economy provider there is nothing to delegate to, so a HookException
        // carrying the hook name is thrown.
        if (rsp == null) {
            throw new HookException(name);
        }

        economy = rsp.getProvider();

        hooked = true;
    }

    public Economy getApi() {
        return economy;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }
        
        // The provider can still refuse after the has check passes, so its transactionSuccess
        // decides the return value.
        return economy.withdrawPlayer(p, amount).transactionSuccess();
    }

    @Override
    public boolean deposit(Player p, double amount) {
        return economy.depositPlayer(p, amount).transactionSuccess();
    }

    @Override
    public double getBalance(Player p) {
        return economy.getBalance(p);
    }
}
