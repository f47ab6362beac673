package com.syvivio.dev.cluescrolls.common.economy;

import org.bukkit.entity.Player;

/**
 * A hook that holds a balance per player and can charge and pay it
 */
public interface EconomyHook {
    default boolean has(Player p, double amount) {
        return getBalance(p) >= amount;
    }

    boolean withdraw(Player p, double amount);

    boolean deposit(Player p, double amount);

    double getBalance(Player p);
}
