// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerStatisticIncrementEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Statistic statistic;
    private final int initialValue, newValue;
    private final EntityType entityType;
    private final Material material;
    /**
     * Bukkit has separate constructors taking either an entity type or a material; this single one
     * takes both.
     */
    public PlayerStatisticIncrementEvent(Player who, Statistic statistic, int initialValue, int newValue, EntityType entityType, Material material) {
        super(who); this.statistic = statistic; this.initialValue = initialValue; this.newValue = newValue; this.entityType = entityType; this.material = material;
    }
    public Statistic getStatistic() { return statistic; }
    public int getPreviousValue() { return initialValue; }
    public int getNewValue() { return newValue; }
    public EntityType getEntityType() { return entityType; }
    public Material getMaterial() { return material; }
}
