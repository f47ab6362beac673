// Stand-in for MobArena's API (not served by any registry reached here).
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;
import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArenaCompleteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Collection<Player> survivors;
    private final Arena arena;

    public ArenaCompleteEvent(Collection<Player> survivors, Arena arena) {
        this.survivors = survivors;
        this.arena = arena;
    }

    public Collection<Player> getSurvivors() {
        return survivors;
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
