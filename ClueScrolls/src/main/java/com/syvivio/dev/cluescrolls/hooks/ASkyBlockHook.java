/*
 * Hooks the ASkyBlock plugin once it is loaded, enabled and of the expected class, then exposes
 * that plugin instance and the library's static API.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.wasteofplastic.askyblock.ASkyBlock;
import com.wasteofplastic.askyblock.ASkyBlockAPI;

public class ASkyBlockHook extends PluginHook {

    public ASkyBlockHook() {
        super("ASkyBlock", "com.wasteofplastic.askyblock.ASkyBlock");
    }

    @Override
    public void onHook() {
    }

    public ASkyBlock getASkyBlock() {
        return (ASkyBlock) plugin;
    }

    public ASkyBlockAPI getASkyBlockApi() {
        return ASkyBlockAPI.getInstance();
    }
}
