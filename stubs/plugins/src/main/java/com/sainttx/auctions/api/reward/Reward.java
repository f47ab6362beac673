// Stand-in for Auctions's API (not served by any registry reached here).
package com.sainttx.auctions.api.reward;

public interface Reward {
}
