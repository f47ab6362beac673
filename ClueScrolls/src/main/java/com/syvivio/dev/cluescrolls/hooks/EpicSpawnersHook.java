/*
 * Detects EpicSpawners by plugin name and main class; onHook does nothing more.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class EpicSpawnersHook extends PluginHook {

    public EpicSpawnersHook() {
        super("EpicSpawners", "com.songoda.epicspawners.EpicSpawners");
    }

    @Override
    public void onHook() {
    }

}
