/*
 * Detects WGRegionEvents by plugin name and main class; onHook adds nothing.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class WgRegionEventsHook extends PluginHook {

    public WgRegionEventsHook() {
        super("WGRegionEvents", "com.mewin.WGRegionEvents.WGRegionEventsPlugin");
    }

    @Override
    public void onHook() {
    }

}
