/*
 * Detects SpecializedCrates by plugin name and main class; onHook adds no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class SpecializedCratesHook extends PluginHook {

    public SpecializedCratesHook() {
        super("SpecializedCrates", "me.ztowne13.customcrates.SpecializedCrates");
    }

    @Override
    public void onHook() {
    }

}
