/*
 * Detects an enabled PhatLoots of the expected class; hooking does no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class PhatLootsHook extends PluginHook {

    public PhatLootsHook() {
        super("PhatLoots", "com.codisimus.plugins.phatloots.PhatLoots");
    }

    @Override
    public void onHook() {
    }

}
