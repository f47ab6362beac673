/*
 * Hooks the plugin named AuctionHouse only when it is this class; KiranAuctionHouseHook checks the
 * same name against a different class.
 */
package com.syvivio.dev.cluescrolls.hooks;

import net.cfilatov.auctionhouse.AuctionHouse;

public class CfAuctionHouseHook extends PluginHook {

    public CfAuctionHouseHook() {
        super("AuctionHouse", "net.cfilatov.auctionhouse.AuctionHouse");
    }
    @Override
    public void onHook() {}
    
    public AuctionHouse getCfAuctionHouse() {
        return (AuctionHouse) plugin;
    }
}
