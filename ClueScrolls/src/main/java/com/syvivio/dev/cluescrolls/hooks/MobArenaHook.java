/*
 * Detects an enabled MobArena of the expected class; nothing more happens on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class MobArenaHook extends PluginHook {

    public MobArenaHook() {
        super("MobArena", "com.garbagemule.MobArena.MobArena");
    }

    @Override
    public void onHook() {
    }

}
