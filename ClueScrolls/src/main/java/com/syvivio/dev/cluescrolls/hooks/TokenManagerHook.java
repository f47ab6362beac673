/*
 * Hooks TokenManager when the loaded plugin is an instance of its API type, then returns the
 * plugin cast to that type.
 */
package com.syvivio.dev.cluescrolls.hooks;

import me.realized.tokenmanager.api.TokenManager;

public class TokenManagerHook extends PluginHook {

    public TokenManagerHook() {
        super("TokenManager", "me.realized.tokenmanager.api.TokenManager");
    }

    @Override
    public void onHook() {
    }

    public TokenManager getTokenManager() {
        return (TokenManager) plugin;
    }
}
