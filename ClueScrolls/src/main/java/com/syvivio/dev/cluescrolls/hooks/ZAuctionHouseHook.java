/*
 * Detects the plugin named zAuctionHouseV2 against its main class; no setup on hook.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class ZAuctionHouseHook extends PluginHook {

    public ZAuctionHouseHook() {
        super("zAuctionHouseV2", "fr.maxlego08.zauctionhouse.ZAuctionHouse");
    }

    @Override
    public void onHook() {
    }

}
