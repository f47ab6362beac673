/*
 * Hooks the plugin named PointsShop by name and class, and returns it cast to its main class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.wiseman.PointShop.Main;

public class PointShopHook extends PluginHook {

    public PointShopHook() {
        super("PointsShop", "me.wiseman.PointShop.Main");
    }

    @Override
    public void onHook() {
    }

    public Main getPointShop() {
        return (Main) plugin;
    }
}
