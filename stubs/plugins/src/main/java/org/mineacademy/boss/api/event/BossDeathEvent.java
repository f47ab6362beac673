// Stand-in for Boss's API (not served by any registry reached here).
package org.mineacademy.boss.api.event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityDeathEvent;
import org.mineacademy.boss.api.Boss;

public class BossDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final EntityDeathEvent deathEvent;
    private final LivingEntity entity;
    private final Boss boss;

    public BossDeathEvent(EntityDeathEvent deathEvent, LivingEntity entity, Boss boss) {
        this.deathEvent = deathEvent;
        this.entity = entity;
        this.boss = boss;
    }

    public EntityDeathEvent getDeathEvent() {
        return deathEvent;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Boss getBoss() {
        return boss;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
