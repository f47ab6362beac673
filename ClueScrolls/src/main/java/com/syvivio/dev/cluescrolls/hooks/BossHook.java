/*
 * Detects Boss and accepts either of two main classes; a match on either one marks it hooked.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class BossHook extends PluginHook {

    public BossHook() {
        super("Boss", "me.kangarko.boss.BossPlugin", "org.mineacademy.boss.BossPlugin");
    }

    @Override
    public void onHook() {
    }

}
