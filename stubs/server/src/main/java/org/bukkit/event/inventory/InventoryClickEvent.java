// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final SlotType slotType;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private final int hotbarKey;
    public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action) {
        this(view, type, rawSlot, click, action, -1);
    }
    /** key: the hotbar slot (0 to 8) of a NUMBER_KEY click, else -1. */
    public InventoryClickEvent(InventoryView view, SlotType type, int rawSlot, ClickType click, InventoryAction action, int key) {
        super(view); slotType = type; this.rawSlot = rawSlot; this.click = click; this.action = action; this.hotbarKey = key;
    }
    public int getHotbarButton() { return hotbarKey; }
    public SlotType getSlotType() { return slotType; }
    public int getRawSlot() { return rawSlot; }
    public ClickType getClick() { return click; }
    public InventoryAction getAction() { return action; }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public ItemStack getCursor() { return getView().getCursor(); }
    public void setCursor(ItemStack stack) { getView().setCursor(stack); }
    /**
     * Lacks Bukkit's setCurrentItem, so the clicked slot can only be read through this event.
     */
    public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? null : getView().getItem(rawSlot); }
    public Inventory getClickedInventory() { return rawSlot < 0 ? null : rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory(); }
    public int getSlot() { return getView().convertSlot(rawSlot); }
}
