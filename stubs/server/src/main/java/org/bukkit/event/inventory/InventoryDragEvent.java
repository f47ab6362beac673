// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final ItemStack oldCursor;
    private final Map<Integer, ItemStack> addedItems;
    /**
     * Bukkit's constructor also takes the new cursor and a right-click flag; this stub omits both.
     */
    public InventoryDragEvent(InventoryView view, ItemStack oldCursor, Map<Integer, ItemStack> slots) { super(view); this.oldCursor = oldCursor; addedItems = slots; }
    public Map<Integer, ItemStack> getNewItems() { return Collections.unmodifiableMap(addedItems); }
    public Set<Integer> getRawSlots() { return addedItems.keySet(); }
    public ItemStack getOldCursor() { return oldCursor.clone(); }
}
