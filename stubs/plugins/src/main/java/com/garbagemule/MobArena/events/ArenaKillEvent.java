// Stand-in for MobArena's API (not served by any registry reached here).
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaKillEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Entity victim;
    private final Arena arena;

    public ArenaKillEvent(Player player, Entity victim, Arena arena) {
        this.player = player;
        this.victim = victim;
        this.arena = arena;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getVictim() {
        return victim;
    }

    public Arena getArena() {
        return arena;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
