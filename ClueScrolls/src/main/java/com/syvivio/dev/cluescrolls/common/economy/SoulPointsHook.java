/*
 * Treats a plugin's count of lives as an economy balance. onHook stores the hooked plugin, cast to
 * its main class, in a static field that withdraw, deposit and getBalance then use with the
 * Player.
 */
package com.syvivio.dev.cluescrolls.common.economy;

import com.syvivio.dev.cluescrolls.hooks.PluginHook;

import me.joseph.rpg.lives.Main;

import org.bukkit.entity.Player;

public class SoulPointsHook extends PluginHook implements EconomyHook {
    public SoulPointsHook() {
        super("SoulPoints", "me.joseph.rpg.lives.Main");
    }

    /**
     * Static, so every instance shares the plugin from the last setup.
     */
    protected static Main soulPoints = null;

    @Override
    public void onHook() {
        hooked = false;
        // If plugin is not that class the cast throws, and hooked stays false because it was
        // cleared first.
        soulPoints = (Main) plugin;
        hooked = true;
    }

    public Main getSoulPoints() {
        return soulPoints;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }
        // Lives are whole numbers; the int cast truncates 2.9 to 2.
        soulPoints.removeLives(p, (int) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        soulPoints.addLives(p, (int) amount);
        return true;
    }

    @Override
    public double getBalance(Player p) {
        // The lives count is widened to double to fit the economy interface.
        return soulPoints.getLives(p);
    }
}
