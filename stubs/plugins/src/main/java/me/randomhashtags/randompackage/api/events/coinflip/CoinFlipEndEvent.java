// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.events.coinflip;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinFlipEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    public UUID winner;
    public UUID loser;
    public double wager;
    public double tax;

    public CoinFlipEndEvent(UUID winner, UUID loser, double wager, double tax) {
        this.winner = winner;
        this.loser = loser;
        this.wager = wager;
        this.tax = tax;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
