// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.meta.BookMeta;

public class PlayerEditBookEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final BookMeta newBookMeta;
    private final boolean signing;
    /**
     * Bukkit's constructor also takes the slot and previous book meta; there are no setters here.
     */
    public PlayerEditBookEvent(Player who, BookMeta newBookMeta, boolean signing) { super(who); this.newBookMeta = newBookMeta; this.signing = signing; }
    public BookMeta getNewBookMeta() { return newBookMeta == null ? null : (BookMeta) newBookMeta.clone(); }
    public boolean isSigning() { return signing; }
}
