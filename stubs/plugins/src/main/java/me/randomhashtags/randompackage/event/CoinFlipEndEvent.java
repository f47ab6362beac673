// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.event;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinFlipEndEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    public OfflinePlayer winner;
    public OfflinePlayer loser;
    public double wager;
    public double tax;

    public CoinFlipEndEvent(OfflinePlayer winner, OfflinePlayer loser, double wager, double tax) {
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
