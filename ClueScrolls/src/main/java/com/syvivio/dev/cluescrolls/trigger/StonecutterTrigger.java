/*
 * Turns a click on a stonecutter's output slot into a "stonecutter" clue event. The event carries
 * the crafted amount, input and output materials, output display name and world. The click handler
 * filters like an anvil result click, snapshots the input slot and output stack and sizes the
 * amount. It then schedules fireTrigger for the next tick, which hands everything to the inherited
 * amount-based track overload.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.StonecutterInventory;

public class StonecutterTrigger extends ClueHandler implements Listener
{
	/**
	 * The four ConfigEntry names match the keys fireTrigger sends.
	 */
	public StonecutterTrigger() { super("stonecutter", null, null, new ConfigEntry[]{new ConfigEntry("inputmaterial", DataType.MATERIAL), new ConfigEntry("outputmaterial", DataType.MATERIAL), new ConfigEntry("itemname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 1140); }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(final InventoryClickEvent event)
    {
        if(!(event.getWhoClicked() instanceof Player))
            return;

        // A click outside the window gives a null clicked inventory, which fails instanceof and
        // returns.
        if(!(event.getClickedInventory() instanceof StonecutterInventory))
            return;

        StonecutterInventory inventory = (StonecutterInventory)event.getClickedInventory();

        // 1 = output slot
        if(event.getSlot() != 1)
            return;

        ItemStack slotItem = event.getCurrentItem();

        // Validate item
        if(event.getCurrentItem() == null || slotItem.getType() == Material.AIR)
            return;

        Player player = (Player)event.getWhoClicked();

        // Check if canceled
        if(event.getResult() == Event.Result.DENY)
            return;

        // Slot 0 is the input slot; both stacks are cloned so the scheduled task sees their
        // contents as of this click.
        ItemStack stoneStack = inventory.getItem(0).clone();
        ItemStack outputStack = slotItem.clone();
        // A plain click takes one output stack, so its size is the amount unless shift-click
        // changes it below.
        int amountCrafted = outputStack.getAmount();

        // Validate inventory has room for the item
        if(event.isShiftClick())
        {
            // Get amount of room left in inventory
            int availableSpace = InventoryUtil.countAvailableSpace(player, outputStack);
            // The input count times the output per craft, capped by free space: 3 stone at 2 per
            // craft gives 6, and with room for only 4 the amount is 4.
            amountCrafted = Math.min(stoneStack.getAmount() * outputStack.getAmount(), availableSpace);
        }
        else if(event.getCursor() != null && event.getCursor().getType() != Material.AIR)
        {
            // A cursor holding a different item blocks the pickup, so nothing is tracked.
            if(!event.getCursor().isSimilar(slotItem))
                return;

            // Example: 63 on the cursor plus 2 in the output is 65, over a max stack of 64, so the
            // click is ignored.
            if(event.getCursor().getAmount() + slotItem.getAmount() > event.getCursor().getMaxStackSize())
                return;
        }

        // Copied into a final local because the lambda captures it and amountCrafted may be
        // reassigned above.
        final int finalAmount = amountCrafted;

        // Register trigger on next tick
        Bukkit.getScheduler().runTask(ClueScrolls.get(), () ->
        {
            // Runs on the main thread on the next tick, after this click event has returned.
            fireTrigger(player, finalAmount, stoneStack, outputStack);
        });
    }

    private void fireTrigger(Player player, int amountCrafted, ItemStack inputMaterial, ItemStack outputMaterial)
    {
        // Null fills the material and data positions and the amount is the progress value; the
        // display name comes from the output stack's meta.
        track(player, null, amountCrafted, null, new KeyValue[]{
            new KeyValue("inputmaterial", inputMaterial.getType().toString()),
            new KeyValue("outputmaterial", outputMaterial.getType().toString()),
            new KeyValue("itemname", outputMaterial.getItemMeta().getDisplayName()),
            new KeyValue("world", player.getWorld().getName())});
    }
}
