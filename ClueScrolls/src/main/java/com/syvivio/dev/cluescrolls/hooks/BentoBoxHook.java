/*
 * Marks BentoBox as hooked when an enabled instance of its expected class is found.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class BentoBoxHook extends PluginHook {

    public BentoBoxHook() {
        super("BentoBox", "world.bentobox.bentobox.BentoBox");
    }

    @Override
    public void onHook() {
    }

}
