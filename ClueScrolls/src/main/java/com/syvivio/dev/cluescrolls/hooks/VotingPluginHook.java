/*
 * Detects VotingPlugin by plugin name and main class; no setup runs on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class VotingPluginHook extends PluginHook {

    public VotingPluginHook() {
        super("VotingPlugin", "com.bencodez.votingplugin.VotingPluginMain");
    }

    @Override
    public void onHook() {
    }

}
