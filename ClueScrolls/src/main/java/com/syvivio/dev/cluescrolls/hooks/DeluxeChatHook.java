/*
 * Detects an enabled DeluxeChat of the expected class; nothing else happens on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class DeluxeChatHook extends PluginHook {

    public DeluxeChatHook() {
        super("DeluxeChat", "me.clip.deluxechat.DeluxeChat");
    }

    @Override
    public void onHook() {
    }

}
