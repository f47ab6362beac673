/*
 * Hooks AutoSell by name and class, and returns the detected plugin instance cast to its main
 * class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.clip.autosell.AutoSell;

public class AutoSellHook extends PluginHook {

    public AutoSellHook() {
        super("AutoSell", "me.clip.autosell.AutoSell");
    }

    @Override
    public void onHook() {
    }

    public AutoSell getAutoSell() {
        return (AutoSell) plugin;
    }
}
