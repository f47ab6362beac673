// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.events;

import com.bgsoftware.superiorskyblock.api.missions.Mission;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MissionCompleteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final SuperiorPlayer player;
    private final Mission mission;

    public MissionCompleteEvent(SuperiorPlayer player, Mission mission) {
        this.player = player;
        this.mission = mission;
    }

    public SuperiorPlayer getPlayer() {
        return player;
    }

    public Mission getMission() {
        return mission;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
