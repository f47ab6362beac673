/*
 * Detects CrazyCrates by name and main class; hooking runs no extra code.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class CrazyCratesHook extends PluginHook {

    public CrazyCratesHook() {
        super("CrazyCrates", "me.badbones69.crazycrates.Main");
    }

    @Override
    public void onHook() {
    }

}
