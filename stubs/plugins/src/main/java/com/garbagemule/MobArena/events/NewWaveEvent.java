// Stand-in for MobArena's API (not served by any registry reached here).
package com.garbagemule.MobArena.events;

import com.garbagemule.MobArena.framework.Arena;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class NewWaveEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Arena arena;
    private final int waveNumber;

    public NewWaveEvent(Arena arena, int waveNumber) {
        this.arena = arena;
        this.waveNumber = waveNumber;
    }

    public Arena getArena() {
        return arena;
    }

    public int getWaveNumber() {
        return waveNumber;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
