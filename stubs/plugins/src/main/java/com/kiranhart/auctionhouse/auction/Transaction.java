// Stand-in for AuctionHouse's API (not served by any registry reached here).
package com.kiranhart.auctionhouse.auction;

import java.util.UUID;

public class Transaction {
    private final AuctionItem auctionItem;
    private final UUID buyer;
    private final TransactionType transactionType;

    public Transaction(AuctionItem auctionItem, UUID buyer, TransactionType transactionType) {
        this.auctionItem = auctionItem;
        this.buyer = buyer;
        this.transactionType = transactionType;
    }

    public AuctionItem getAuctionItem() {
        return auctionItem;
    }

    public UUID getBuyer() {
        return buyer;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }
}
