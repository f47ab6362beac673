/*
 * Detects EpicBosses by plugin name and main class; onHook does nothing more.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class EpicBossesHook extends PluginHook {

    public EpicBossesHook() {
        super("EpicBosses", "com.songoda.epicbosses.CustomBosses");
    }

    @Override
    public void onHook() {
    }

}
