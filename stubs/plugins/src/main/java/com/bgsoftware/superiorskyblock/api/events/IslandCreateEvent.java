// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.events;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandCreateEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final SuperiorPlayer player;
    private final Island island;
    private final String schematic;

    public IslandCreateEvent(SuperiorPlayer player, Island island, String schematic) {
        this.player = player;
        this.island = island;
        this.schematic = schematic;
    }

    public SuperiorPlayer getPlayer() {
        return player;
    }

    public Island getIsland() {
        return island;
    }

    public String getSchematic() {
        return schematic;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
