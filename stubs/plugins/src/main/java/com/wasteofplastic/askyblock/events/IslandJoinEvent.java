// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import com.wasteofplastic.askyblock.Island;
import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandJoinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID player;
    private final Island island;
    private final int protectionSize;

    public IslandJoinEvent(UUID player, Island island, int protectionSize) {
        this.player = player;
        this.island = island;
        this.protectionSize = protectionSize;
    }

    public UUID getPlayer() {
        return player;
    }

    public Island getIsland() {
        return island;
    }

    public int getProtectionSize() {
        return protectionSize;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
