// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.*;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    /**
     * SpawnReason holds only a subset of Bukkit's reasons; values such as EGG or JOCKEY are
     * absent.
     */
    public enum SpawnReason { NATURAL, SPAWNER, SPAWNER_EGG, BUILD_SNOWMAN, BUILD_IRONGOLEM, BUILD_WITHER, BREEDING, CUSTOM }
    private final SpawnReason reason;
    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason reason) { super(spawnee); this.reason = reason; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public Location getLocation() { return entity.getLocation(); }
    public SpawnReason getSpawnReason() { return reason; }
}
