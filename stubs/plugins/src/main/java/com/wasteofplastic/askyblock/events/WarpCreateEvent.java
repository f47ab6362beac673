// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WarpCreateEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID creator;

    public WarpCreateEvent(UUID creator) {
        this.creator = creator;
    }

    public UUID getCreator() {
        return creator;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
