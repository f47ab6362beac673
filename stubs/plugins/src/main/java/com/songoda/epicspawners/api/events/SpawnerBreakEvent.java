// Stand-in for EpicSpawners's API (not served by any registry reached here).
package com.songoda.epicspawners.api.events;

import com.songoda.epicspawners.spawners.spawner.Spawner;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SpawnerBreakEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final Spawner spawner;

    public SpawnerBreakEvent(Player player, Spawner spawner) {
        this.player = player;
        this.spawner = spawner;
    }

    public Player getPlayer() {
        return player;
    }

    public Spawner getSpawner() {
        return spawner;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
