/*
 * Hooks the plugin named SoulPoints and returns it cast to the main class it was checked against.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.joseph.rpg.lives.Main;

public class SoulPointsHook extends PluginHook {

    public SoulPointsHook() {
        super("SoulPoints", "me.joseph.rpg.lives.Main");
    }

    @Override
    public void onHook() {
    }

    public Main getSoulPoints() {
        return (Main) plugin;
    }
}
