/*
 * Detects WorldGuardEvents by plugin name and main class; onHook adds nothing.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class WorldGuardEventsHook extends PluginHook {

    public WorldGuardEventsHook() {
        super("WorldGuardEvents", "net.raidstone.wgevents.WorldGuardEvents");
    }

    @Override
    public void onHook() {
    }

}
