// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerBucketEmptyEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Material bucket;
    /**
     * Bukkit's constructor also takes the blocks, clicked face and item in hand.
     */
    public PlayerBucketEmptyEvent(Player who, Material bucket) { super(who); this.bucket = bucket; }
    public Material getBucket() { return bucket; }
}
