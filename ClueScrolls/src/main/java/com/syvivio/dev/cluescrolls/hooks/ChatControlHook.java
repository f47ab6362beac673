/*
 * Detects whether ChatControl is enabled and of the expected class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class ChatControlHook extends PluginHook {

    public ChatControlHook() {
        super("ChatControl", "org.mineacademy.chatcontrol.ChatControl");
    }

    @Override
    public void onHook() {
    }

}
