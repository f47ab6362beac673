// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandResetEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    public IslandResetEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
