/*
 * Hooks Votifier when the plugin is an instance of either of two classes, and returns it cast to
 * the first one.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.vexsoftware.votifier.Votifier;

public class VotifierHook extends PluginHook {

    public VotifierHook() {
        super("Votifier", "com.vexsoftware.votifier.Votifier", "com.vexsoftware.votifier.NuVotifierBukkit");
    }

    @Override
    public void onHook() {
    }

    public Votifier getVotifier() {
        return (Votifier) plugin;
    }
}
