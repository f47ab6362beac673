// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.*;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * Lacks Bukkit's drop list and dropped experience.
     */
    public EntityDeathEvent(LivingEntity what) { super(what); }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
}
