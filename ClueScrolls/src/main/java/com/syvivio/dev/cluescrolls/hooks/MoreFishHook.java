/*
 * Hooks MoreFish by name and class, and returns the stored plugin instance cast to its main class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.elsiff.morefish.MoreFish;

public class MoreFishHook extends PluginHook {

    public MoreFishHook() {
        super("MoreFish", "me.elsiff.morefish.MoreFish");
    }

    @Override
    public void onHook() {
    }

    public MoreFish getMoreFish() {
        return (MoreFish) plugin;
    }
}
