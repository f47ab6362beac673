/*
 * Detects an enabled ShopGUIPlus of the expected class; no setup on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class ShopGuiPlusHook extends PluginHook {

    public ShopGuiPlusHook() {
        super("ShopGUIPlus", "net.brcdev.shopgui.ShopGuiPlugin");
    }

    @Override
    public void onHook() {
    }

}
