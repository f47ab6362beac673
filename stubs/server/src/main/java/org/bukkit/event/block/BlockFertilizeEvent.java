// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class BlockFertilizeEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Player player;
    /**
     * Lacks Bukkit's getBlocks list of changed block states.
     */
    public BlockFertilizeEvent(Block block, Player player) { super(block); this.player = player; }
    public Player getPlayer() { return player; }
}
