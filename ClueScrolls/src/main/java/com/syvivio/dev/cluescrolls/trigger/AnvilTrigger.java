/*
 * Turns a player's click on an anvil's result slot into clue progress under the key "anvil". The
 * click handler drops clicks that are not from players, land in another inventory or slot, hit an
 * empty result or are denied. It then works out how many items the click takes and schedules
 * fireTrigger for the next tick. fireTrigger passes that amount, with the material, rename text
 * and world, to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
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
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class AnvilTrigger extends ClueHandler implements Listener
{
    /**
     * The three ConfigEntry names match the KeyValue keys that fireTrigger sends.
     */
    public AnvilTrigger() { super("anvil", null, null, new ConfigEntry[]{new ConfigEntry("material", DataType.MATERIAL), new ConfigEntry("itemname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170); }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(final InventoryClickEvent event)
    {
        // The clicker may be a non-player HumanEntity, and the cast to Player further down relies
        // on this check.
        if(!(event.getWhoClicked() instanceof Player))
            return;

        // A click outside any window gives a null clicked inventory, which also fails instanceof
        // and returns here.
        if(!(event.getClickedInventory() instanceof AnvilInventory))
            return;

        AnvilInventory anvilInv = (AnvilInventory)event.getClickedInventory();

        // 2 = crafted item slot
        if(event.getSlot() != 2)
            return;

        // getCurrentItem is the stack in the clicked slot, here the anvil result, as it stands
        // before the click is applied.
        ItemStack slotItem = event.getCurrentItem();

        // Validate item
        if(slotItem == null || slotItem.getType() == Material.AIR)
            return;

        Player player = (Player)event.getWhoClicked();

        // Check if canceled
        if(event.getResult() == Event.Result.DENY)
            return;

        // Cloned so the scheduled task holds a snapshot of the result even if the slot's stack
        // changes before the next tick.
        ItemStack item = slotItem.clone();
        // Starts as the full result stack, which a plain click or a click onto a matching cursor
        // keeps, while a shift-click caps it at the player's free room; a result of 8 with room
        // for 5 gives 5.
        int amountCrafted = item.getAmount();

        // Validate inventory has room for the item
        if (event.isShiftClick())
            amountCrafted = Math.min(amountCrafted, InventoryUtil.countAvailableSpace(player, item));
        else if(event.getCursor() != null && event.getCursor().getType() != Material.AIR)
        {
            // A different item on the cursor cannot take the result, so nothing is tracked.
            if(!event.getCursor().isSimilar(slotItem))
                return;

            // Example: 60 on the cursor plus 8 in the result is 68, over a max stack of 64, so the
            // click is ignored.
            if (event.getCursor().getAmount() + slotItem.getAmount() > event.getCursor().getMaxStackSize())
                return;
        }

        // Get item name
        String name = null;

        // Rename text is only read on supported server versions
        if(ServerVersion.isAtLeast(11))
            name = anvilInv.getRenameText();

        // The lambda below needs effectively-final values, and amountCrafted and name are both
        // reassigned above.
        final int finalAmount = amountCrafted;
        final String finalName = name;

        // Register trigger on next tick
        Bukkit.getScheduler().runTask(ClueScrolls.get(), () ->
        {
            // runTask queues this for the next server tick on the main thread, so tracking happens
            // after this click event has returned.
            fireTrigger(player, finalAmount, item, finalName);
        });
    }

    /**
     * The amount is passed as the progress value, with null in the material and data positions;
     * name stays null when the version check skipped reading the rename text.
     */
    private void fireTrigger(Player player, int amount, ItemStack item, String name)
    {
        track(player, null, amount, null, new KeyValue[]{
            new KeyValue("material", item.getType().toString()),
            new KeyValue("itemname", name),
            new KeyValue("world", player.getWorld().getName())});
    }
}
