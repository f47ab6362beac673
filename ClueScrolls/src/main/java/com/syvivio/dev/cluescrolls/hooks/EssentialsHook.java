/*
 * Detects an enabled Essentials of the expected class; hooking needs no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class EssentialsHook extends PluginHook {

    public EssentialsHook() {
        super("Essentials", "com.earth2me.essentials.Essentials");
    }

    @Override
    public void onHook() {
    }

}
