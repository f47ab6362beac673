// Stand-in for FabledSkyBlock's API (not served by any registry reached here).
package com.songoda.skyblock.api.event.island;

import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandLevel;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandLevelChangeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Island island;
    private final IslandLevel level;

    public IslandLevelChangeEvent(Island island, IslandLevel level) {
        this.island = island;
        this.level = level;
    }

    public Island getIsland() {
        return island;
    }

    public IslandLevel getLevel() {
        return level;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
