/*
 * Detects RivalHarvesterHoes by plugin name and main class; onHook does nothing.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class RivalHarvesterHoesHook extends PluginHook {

    public RivalHarvesterHoesHook() {
        super("RivalHarvesterHoes", "me.rivaldev.harvesterhoes.Main");
    }

    @Override
    public void onHook() {
    }

}
