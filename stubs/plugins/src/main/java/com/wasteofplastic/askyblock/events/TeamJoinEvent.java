// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TeamJoinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID player;
    private final UUID newTeamLeader;

    public TeamJoinEvent(UUID player, UUID newTeamLeader) {
        this.player = player;
        this.newTeamLeader = newTeamLeader;
    }

    public UUID getPlayer() {
        return player;
    }

    public UUID getNewTeamLeader() {
        return newTeamLeader;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
