/*
 * Hooks uSkyBlock by name and class. It exposes the plugin instance and the API, which comes from
 * the library's static accessor rather than the stored instance.
 */
package com.syvivio.dev.cluescrolls.hooks;

import us.talabrek.ultimateskyblock.api.uSkyBlockAPI;
import us.talabrek.ultimateskyblock.uSkyBlock;

public class USkyBlockHook extends PluginHook {

    public USkyBlockHook() {
        super("uSkyBlock", "us.talabrek.ultimateskyblock.uSkyBlock");
    }

    @Override
    public void onHook() {}

    public uSkyBlock getUSkyBlock() {
        return (uSkyBlock) plugin;
    }

    public uSkyBlockAPI getUSkyBlockApi() {
        return uSkyBlock.getAPI();
    }
}
