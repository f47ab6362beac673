// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public enum RegainReason { REGEN, SATIATED, EATING, MAGIC, MAGIC_REGEN, CUSTOM }
    private final double amount;
    private final RegainReason reason;
    public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) { super(entity); this.amount = amount; this.reason = reason; }
    /**
     * Amount is final with no setAmount, so handlers cannot scale healing as in Bukkit.
     */
    public double getAmount() { return amount; }
    public RegainReason getRegainReason() { return reason; }
}
