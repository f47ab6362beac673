// Stand-in for FabledSkyBlock's API (not served by any registry reached here).
package com.songoda.skyblock.api.event.player;

import com.songoda.skyblock.api.island.Island;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerIslandEnterEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Island island;

    public PlayerIslandEnterEvent(Player player, Island island) {
        this.player = player;
        this.island = island;
    }

    public Player getPlayer() {
        return player;
    }

    public Island getIsland() {
        return island;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
