/*
 * Detects MarriageMaster by name and main class; onHook adds no setup of its own.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class MarriageMasterHook extends PluginHook {

    public MarriageMasterHook() {
        super("MarriageMaster", "at.pcgamingfreaks.MarriageMaster.Bukkit.MarriageMasterBadRabbit");
    }

    @Override
    public void onHook() {
    }

}
