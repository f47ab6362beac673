// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TeamLeaveEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID player;
    private final UUID oldTeamLeader;

    public TeamLeaveEvent(UUID player, UUID oldTeamLeader) {
        this.player = player;
        this.oldTeamLeader = oldTeamLeader;
    }

    public UUID getPlayer() {
        return player;
    }

    public UUID getOldTeamLeader() {
        return oldTeamLeader;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
