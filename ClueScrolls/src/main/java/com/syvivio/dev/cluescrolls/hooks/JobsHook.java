/*
 * Detects an enabled Jobs plugin of the expected class; no setup.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class JobsHook extends PluginHook {

    public JobsHook() {
        super("Jobs", "com.gamingmesh.jobs.Jobs");
    }

    @Override
    public void onHook() {
    }

}
