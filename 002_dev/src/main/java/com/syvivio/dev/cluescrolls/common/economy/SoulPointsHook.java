package com.syvivio.dev.cluescrolls.common.economy;

import me.joseph.rpg.lives.Main;

import org.bukkit.entity.Player;

public class SoulPointsHook extends PluginHook implements EconomyHook {
    public SoulPointsHook() {
        super("SoulPoints");
    }

    /**
     * Static, so every instance shares the plugin from the last setup.
     */
    protected static Main plugin2 = null;

    @Override
    public void setup() {
        ready = false;
        // A plugin of another class throws ClassCastException out of the constructor.
        plugin2 = (Main) plugin;
        ready = true;
    }

    public Main getPlugin3() {
        return plugin2;
    }

    @Override
    public boolean withdraw(Player p, double amount) {
        if (!has(p, amount)) {
            return false;
        }
        // Lives are whole numbers; the int cast truncates 2.9 to 2.
        plugin2.removeLives(p, (int) amount);
        return true;
    }

    @Override
    public boolean deposit(Player p, double amount) {
        plugin2.addLives(p, (int) amount);
        return true;
    }

    @Override
    public double getBalance(Player p) {
        return plugin2.getLives(p);
    }
}
