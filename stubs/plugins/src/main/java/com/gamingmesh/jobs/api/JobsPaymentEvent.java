// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.api;

import com.gamingmesh.jobs.container.CurrencyType;
import com.gamingmesh.jobs.container.JobsPlayer;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not Cancellable here, unlike the Jobs payment event, which listeners can cancel.
 */
public class JobsPaymentEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    private final JobsPlayer player;
    private final Map<CurrencyType, Double> payment;

    public JobsPaymentEvent(JobsPlayer player, Map<CurrencyType, Double> payment) {
        this.player = player;
        this.payment = payment;
    }

    public JobsPlayer getPlayer() {
        return player;
    }

    public Double get(CurrencyType type) {
        return payment.getOrDefault(type, 0.0);
    }
}
