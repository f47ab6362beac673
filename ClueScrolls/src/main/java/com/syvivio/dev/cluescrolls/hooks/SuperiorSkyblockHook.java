/*
 * Detects an enabled SuperiorSkyblock plugin of its expected main class and needs no setup once
 * hooked.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class SuperiorSkyblockHook extends PluginHook {

    public SuperiorSkyblockHook() {
        super("SuperiorSkyblock", "com.bgsoftware.superiorskyblock.SuperiorSkyblockPlugin");
    }

    @Override
    public void onHook() {
    }
}
