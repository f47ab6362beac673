// Stand-in for MythicMobs's API (not served by any registry reached here).
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.mobs.MythicMob;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Carries no drops, unlike the MythicMobs event, whose getDrops and setDrops let listeners change
 * the loot.
 */
public class MythicMobDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final LivingEntity killer;
    private final MythicMob mobType;
    private final Entity entity;

    public MythicMobDeathEvent(LivingEntity killer, MythicMob mobType, Entity entity) {
        this.killer = killer;
        this.mobType = mobType;
        this.entity = entity;
    }

    public LivingEntity getKiller() {
        return killer;
    }

    public MythicMob getMobType() {
        return mobType;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
