/*
 * Detects WildStacker by plugin name and main class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class WildStackerHook extends PluginHook {

    public WildStackerHook() {
        super("WildStacker", "com.bgsoftware.wildstacker.WildStackerPlugin");
    }

    @Override
    public void onHook() {
    }

}
