/*
 * Detects an enabled TreeAssist of the expected class; no setup on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class TreeAssistHook extends PluginHook {

    public TreeAssistHook() {
        super("TreeAssist", "net.slipcor.treeassist.TreeAssist");
    }

    @Override
    public void onHook() {
    }

}
