// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WarpRemoveEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID remover;

    public WarpRemoveEvent(UUID remover) {
        this.remover = remover;
    }

    public UUID getRemover() {
        return remover;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
