/*
 * Detects an enabled VentureChat of the expected class; no setup on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class VentureChatHook extends PluginHook {

    public VentureChatHook() {
        super("VentureChat", "mineverse.Aust1n46.chat.MineverseChat");
    }

    @Override
    public void onHook() {
    }

}
