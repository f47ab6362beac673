// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.events.customboss;

import me.randomhashtags.randompackage.api.objects.LivingCustomMinion;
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
