/*
 * Detects an enabled Citizens plugin of the expected class; hooking does no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class CitizensHook extends PluginHook {

    public CitizensHook() {
        super("Citizens", "net.citizensnpcs.Citizens");
    }

    @Override
    public void onHook() {
    }

}
