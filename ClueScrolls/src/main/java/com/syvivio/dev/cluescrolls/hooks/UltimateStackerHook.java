/*
 * Hooks UltimateStacker and exposes its plugin instance along with its entity stack manager.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.songoda.ultimatestacker.UltimateStacker;
import com.songoda.ultimatestacker.entity.EntityStackManager;

public class UltimateStackerHook extends PluginHook {

    public UltimateStackerHook() {
        super("UltimateStacker", "com.songoda.ultimatestacker.UltimateStacker");
    }

    @Override
    public void onHook() {
    }

    public UltimateStacker getUltimateStacker() {
        return (UltimateStacker) plugin;
    }

    /**
     * This goes through the cast plugin, so like the getter it needs a hooked instance.
     */
    public EntityStackManager getEntityStackManager() {
        return getUltimateStacker().getEntityStackManager();
    }
}
