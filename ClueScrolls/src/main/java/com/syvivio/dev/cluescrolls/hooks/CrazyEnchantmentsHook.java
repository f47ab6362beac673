/*
 * Detects CrazyEnchantments by name and main class; hooking runs no extra code.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class CrazyEnchantmentsHook extends PluginHook {

    public CrazyEnchantmentsHook() {
        super("CrazyEnchantments", "me.badbones69.crazyenchantments.Main");
    }

    @Override
    public void onHook() {
    }

}
