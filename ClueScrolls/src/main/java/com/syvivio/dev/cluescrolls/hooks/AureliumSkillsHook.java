/*
 * Only detects whether AureliumSkills is enabled and of the expected class; hooking runs nothing
 * else.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class AureliumSkillsHook extends PluginHook {

    public AureliumSkillsHook() {
        super("AureliumSkills", "com.archyx.aureliumskills.AureliumSkills");
    }

    @Override
    public void onHook() {
    }

}
