// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.inventory.BrewerInventory;

public class BrewEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final BrewerInventory contents;
    /**
     * Lacks Bukkit's fuel level, so handlers see only the brewer inventory.
     */
    public BrewEvent(Block brewer, BrewerInventory contents) { super(brewer); this.contents = contents; }
    public BrewerInventory getContents() { return contents; }
}
