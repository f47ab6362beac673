// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;

public class BlockCookEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private ItemStack result;
    public BlockCookEvent(Block block, ItemStack result) { super(block); this.result = result; }
    /**
     * Lacks Bukkit's getSource and setResult, so handlers cannot change the result here.
     */
    public ItemStack getResult() { return result; }
}
