/*
 * Hooks Autorank by name and class; the getter returns the stored plugin instance cast to its main
 * class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.armar.plugins.autorank.Autorank;

public class AutorankHook extends PluginHook {

    public AutorankHook() {
        super("Autorank", "me.armar.plugins.autorank.Autorank");
    }

    @Override
    public void onHook() {
    }

    public Autorank getAutorank() {
        return (Autorank) plugin;
    }
}
