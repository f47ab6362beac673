// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.events.customboss;

import me.randomhashtags.randompackage.api.objects.LivingCustomBoss;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CustomBossDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    public LivingCustomBoss boss;

    public CustomBossDeathEvent(LivingCustomBoss boss) {
        this.boss = boss;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
