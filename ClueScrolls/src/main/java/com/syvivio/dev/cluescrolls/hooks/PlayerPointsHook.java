/*
 * Caches the PlayerPoints API when the plugin is hooked; getApi returns null until then.
 */
package com.syvivio.dev.cluescrolls.hooks;

import org.black_ixx.playerpoints.PlayerPoints;
import org.black_ixx.playerpoints.PlayerPointsAPI;

public class PlayerPointsHook extends PluginHook {

    public PlayerPointsHook() {
        super("PlayerPoints", "org.black_ixx.playerpoints.PlayerPoints");
    }

    @Override
    public void onHook() {
        api = ((PlayerPoints) this.plugin).getAPI();
    }

    /**
     * This field is static, so its initializer runs when the class loads and not after the
     * superclass constructor, which is where onHook sets it.
     */
    protected static PlayerPointsAPI api = null;

    public PlayerPointsAPI getApi() {
        return api;
    }

}
