// Stand-in for MiniaturePets's API (not served by any registry reached here).
package com.kirelcodes.miniaturepets.api.events.mobs;

import com.kirelcodes.miniaturepets.mob.Mob;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MobDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Mob mob;

    public MobDeathEvent(Mob mob) {
        this.mob = mob;
    }

    public Mob getMob() {
        return mob;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
