// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FundDepositEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    public double amount;
    private final double fundTotal;
    private final double newFundTotal;

    public FundDepositEvent(Player player, double amount, double fundTotal, double newFundTotal) {
        this.player = player;
        this.amount = amount;
        this.fundTotal = fundTotal;
        this.newFundTotal = newFundTotal;
    }

    public Player getPlayer() {
        return player;
    }

    public double getFundTotal() {
        return fundTotal;
    }

    public double getNewFundTotal() {
        return newFundTotal;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
