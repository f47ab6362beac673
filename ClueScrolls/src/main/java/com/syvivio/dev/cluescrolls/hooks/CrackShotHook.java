/*
 * Hooks CrackShot by checking its main class by full name, and returns the plugin instance cast to
 * that class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.shampaggon.crackshot.CSDirector;

public class CrackShotHook extends PluginHook {

    public CrackShotHook() {
        super("CrackShot", "com.shampaggon.crackshot.CSDirector");
    }

    @Override
    public void onHook() {
    }

    public CSDirector getCrackShot() {
        return (CSDirector) plugin;
    }

}
