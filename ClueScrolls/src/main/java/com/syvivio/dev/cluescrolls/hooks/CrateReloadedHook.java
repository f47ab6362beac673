/*
 * Detects CrateReloaded by matching its plugin name against the expected core class; no setup
 * follows.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class CrateReloadedHook extends PluginHook {

    public CrateReloadedHook() {
        super("CrateReloaded", "com.hazebyte.crate.cratereloaded.CorePlugin");
    }

    @Override
    public void onHook() {
    }

}
