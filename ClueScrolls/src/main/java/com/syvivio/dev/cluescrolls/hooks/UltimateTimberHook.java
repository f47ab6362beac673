/*
 * Detects UltimateTimber by plugin name and main class; onHook does nothing more.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class UltimateTimberHook extends PluginHook {

    public UltimateTimberHook() {
        super("UltimateTimber", "com.songoda.ultimatetimber.UltimateTimber");
    }

    @Override
    public void onHook() {
    }

}
