/*
 * Detects an enabled ItemsAdder plugin of its expected main class; hooking needs no extra setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class ItemsAdderHook extends PluginHook {

    public ItemsAdderHook() {
        super("ItemsAdder", "dev.lone.itemsadder.main.ItemsAdder");
    }

    @Override
    public void onHook() {
    }
}
