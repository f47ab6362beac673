// Stand-in for EpicBosses's API (not served by any registry reached here).
package com.songoda.epicbosses.events;

import com.songoda.epicbosses.holder.ActiveBossHolder;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BossDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final ActiveBossHolder activeBossHolder;

    public BossDeathEvent(ActiveBossHolder activeBossHolder) {
        this.activeBossHolder = activeBossHolder;
    }

    public ActiveBossHolder getActiveBossHolder() {
        return activeBossHolder;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
