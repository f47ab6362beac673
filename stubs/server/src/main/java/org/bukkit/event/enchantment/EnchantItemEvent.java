// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends InventoryEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    private final Player enchanter;
    private final ItemStack item;
    /**
     * Lacks Bukkit's enchantment map, level cost and table block, so handlers cannot alter the
     * enchanting.
     */
    public EnchantItemEvent(Player enchanter, InventoryView view, ItemStack item) { super(view); this.enchanter = enchanter; this.item = item; }
    public Player getEnchanter() { return enchanter; }
    public ItemStack getItem() { return item; }
}
