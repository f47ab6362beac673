/*
 * Detects MythicMobs under either of two main classes; an instance of either one marks it hooked.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class MythicMobsHook extends PluginHook {

    public MythicMobsHook() {
        super("MythicMobs", "io.lumine.xikage.mythicmobs.MythicMobs", "io.lumine.mythic.bukkit.MythicBukkit");
    }

    @Override
    public void onHook() {
    }

}
