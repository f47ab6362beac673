// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.events;

import com.bgsoftware.superiorskyblock.api.island.Island;
import java.math.BigDecimal;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandWorthCalculatedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Island island;
    private final BigDecimal level;
    private final BigDecimal worth;

    public IslandWorthCalculatedEvent(Island island, BigDecimal level, BigDecimal worth) {
        this.island = island;
        this.level = level;
        this.worth = worth;
    }

    public Island getIsland() {
        return island;
    }

    public BigDecimal getLevel() {
        return level;
    }

    public BigDecimal getWorth() {
        return worth;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
