// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse.auction;

public enum TransactionType {
    AUCTION_WON, BOUGHT
}
