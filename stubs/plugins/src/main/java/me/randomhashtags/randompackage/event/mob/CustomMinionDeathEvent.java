// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.event.mob;

import me.randomhashtags.randompackage.addon.living.LivingCustomMinion;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CustomMinionDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    public LivingCustomMinion minion;

    public CustomMinionDeathEvent(LivingCustomMinion minion) {
        this.minion = minion;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
