// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockEvent;

public class FurnaceExtractEvent extends BlockEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final Player player;
    private final Material itemType;
    private final int itemAmount;
    /**
     * Unlike Bukkit, this extends BlockEvent, so no experience-to-drop amount is kept.
     */
    public FurnaceExtractEvent(Player player, Block block, Material itemType, int itemAmount) { super(block); this.player = player; this.itemType = itemType; this.itemAmount = itemAmount; }
    public Player getPlayer() { return player; }
    public Material getItemType() { return itemType; }
    public int getItemAmount() { return itemAmount; }
}
