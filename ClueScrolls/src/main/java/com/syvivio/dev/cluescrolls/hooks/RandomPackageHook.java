/*
 * Detects RandomPackage by plugin name and main class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class RandomPackageHook extends PluginHook {

    public RandomPackageHook() {
        super("RandomPackage", "me.randomhashtags.randompackage.RandomPackage");
    }

    @Override
    public void onHook() {
    }

}
