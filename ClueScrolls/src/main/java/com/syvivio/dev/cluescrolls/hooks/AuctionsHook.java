/*
 * Hooks the Auctions plugin by name and class, and returns the detected plugin instance cast to
 * its API type.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.sainttx.auctions.api.Auctions;

public class AuctionsHook extends PluginHook {

    public AuctionsHook() {
        super("Auctions", "com.sainttx.auctions.api.Auctions");
    }

    @Override
    public void onHook() {
    }
    
    public Auctions getAuctions() {
        return (Auctions) plugin;
    }

}
