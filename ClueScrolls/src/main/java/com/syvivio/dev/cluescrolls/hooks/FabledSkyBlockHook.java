/*
 * Detects FabledSkyBlock by plugin name and its main class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class FabledSkyBlockHook extends PluginHook {

    public FabledSkyBlockHook() {
        super("FabledSkyBlock", "com.songoda.skyblock.SkyBlock");
    }

    @Override
    public void onHook() {
    }

}
