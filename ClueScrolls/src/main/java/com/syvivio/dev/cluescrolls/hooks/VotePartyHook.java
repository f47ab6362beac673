/*
 * Detects an enabled VoteParty of the expected class; hooking does no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class VotePartyHook extends PluginHook {

    public VotePartyHook() {
        super("VoteParty", "me.clip.voteparty.plugin.VotePartyPlugin");
    }

    @Override
    public void onHook() {
    }

}
