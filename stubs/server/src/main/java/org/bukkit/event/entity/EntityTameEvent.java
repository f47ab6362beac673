// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.*;

public class EntityTameEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Entity owner;
    public EntityTameEvent(LivingEntity entity, Entity owner) { super(entity); this.owner = owner; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    /**
     * getOwner returns Entity here; Bukkit returns AnimalTamer.
     */
    public Entity getOwner() { return owner; }
}
