/*
 * Shares the AuctionHouse plugin name with CfAuctionHouseHook; only a matching main class hooks
 * this one.
 */
package com.syvivio.dev.cluescrolls.hooks;

public class KiranAuctionHouseHook extends PluginHook {

    public KiranAuctionHouseHook() {
        super("AuctionHouse", "com.kiranhart.auctionhouse.Core");
    }

    @Override
    public void onHook() {
    }

}
