// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.*;

/**
 * Here it extends EntityEvent; Bukkit's extends EntitySpawnEvent, which adds getLocation.
 */
public class ProjectileLaunchEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public ProjectileLaunchEvent(Projectile what) { super(what); }
    @Override public Projectile getEntity() { return (Projectile) entity; }
}
