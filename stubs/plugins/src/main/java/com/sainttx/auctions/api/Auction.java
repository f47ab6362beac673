// Stand-in for Auctions's API (not served by any registry reached here).
package com.sainttx.auctions.api;

import com.sainttx.auctions.api.reward.Reward;
import java.util.UUID;

public class Auction {
    private final UUID owner;
    private final UUID topBidder;
    private final Reward reward;
    private final double topBid;
    private final double bidIncrement;
    private final double startPrice;

    public Auction(UUID owner, UUID topBidder, Reward reward, double topBid, double bidIncrement, double startPrice) {
        this.owner = owner;
        this.topBidder = topBidder;
        this.reward = reward;
        this.topBid = topBid;
        this.bidIncrement = bidIncrement;
        this.startPrice = startPrice;
    }

    public UUID getOwner() {
        return owner;
    }

    public UUID getTopBidder() {
        return topBidder;
    }

    public Reward getReward() {
        return reward;
    }

    public double getTopBid() {
        return topBid;
    }

    public double getBidIncrement() {
        return bidIncrement;
    }

    public double getStartPrice() {
        return startPrice;
    }
}
