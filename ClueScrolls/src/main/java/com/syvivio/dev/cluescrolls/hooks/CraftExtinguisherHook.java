/*
 * Detects CraftExtinguisher by plugin name and main class; onHook adds no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class CraftExtinguisherHook extends PluginHook {

    public CraftExtinguisherHook() {
        super("CraftExtinguisher", "com.syvivio.dev.craftextinguisher.CraftExtinguisher");
    }

    @Override
    public void onHook() {
    }

}
