/*
 * Detects MiniaturePets by plugin name and main class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class MiniaturePetsHook extends PluginHook {

    public MiniaturePetsHook() {
        super("MiniaturePets", "com.kirelcodes.miniaturepets.MiniaturePets");
    }

    @Override
    public void onHook() {
    }

}
