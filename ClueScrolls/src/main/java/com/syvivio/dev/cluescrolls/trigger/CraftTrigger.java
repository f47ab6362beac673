/*
 * Reports a "craft" clue event with the number of items a player actually receives from a crafting
 * click. onCraftItem skips clicks that yield nothing. For shift-clicks, it multiplies the result
 * amount by the smallest stack in the crafting grid and caps that product by the free room
 * InventoryUtil reports. The count, material, legacy data byte and display name go to
 * scheduleCraftLog, which runs logCraft one tick later. logCraft checks that the player is still
 * online and then forwards everything to the inherited track method through the self field.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.ItemStack;

public class CraftTrigger extends ClueHandler implements Listener {

    /**
     * This is the same object as this. logCraft calls track through it.
     */
    private final CraftTrigger self = this;

    /**
     * The config entries pair with the KeyValues built in logCraft: material name, legacy data
     * byte, display name and world.
     */
    public CraftTrigger() {
        super(
                "craft",
                ClueSettings.defaultSetting,
                Material.values()[0],
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("itemdata", DataType.NUMBER_BYTE),
                        new ConfigEntry("itemname", DataType.STRING),
                        new ConfigEntry("world", DataType.STRING)
                },
                170
        );
    }

    /**
     * All arguments are plain values captured at click time, so nothing is read from the event
     * once the one-tick delay has passed.
     */
    private void scheduleCraftLog(final int max, final Player player, final Material type, final byte data, final String name) {
        // Put the event on 1 tick later
        Bukkit.getScheduler().runTaskLater(
                ClueScrolls.get(),
                () -> logCraft(player, type, max, data, name),
                1
        );
    }

    /**
     * MONITOR priority combined with ignoreCancelled means only crafts left uncancelled by every
     * other listener are counted.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onCraftItem(CraftItemEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        // NOTHING means the click moved no item. A number-key press that resolves to
        // HOTBAR_MOVE_AND_READD is also skipped.
        if (event.getAction() == InventoryAction.NOTHING || (event.getClick() == ClickType.NUMBER_KEY && event.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD)) return;

        Player player = (Player) event.getWhoClicked();

        // A drop from the result slot is ignored while the cursor holds a non-air item. With an
        // empty cursor, the drop counts as a craft.
        if (event.getAction() == InventoryAction.DROP_ONE_SLOT || event.getAction() == InventoryAction.DROP_ALL_SLOT) {
            if (event.getCursor() != null && event.getCursor().getType() != Material.AIR) {
                return;
            }
        }

        final ItemStack current = event.getCurrentItem();

        // For a plain click, the count is just the result stack's amount, for example 4 for a
        // planks recipe.
        int max = current.getAmount();

        // ClickType reports CONTROL_DROP as a shift click, so it is excluded explicitly and keeps
        // the single-craft amount.
        if (event.isShiftClick() && event.getClick() != ClickType.CONTROL_DROP) {
            // Starting at the inventory's maximum stack size means the loop can only lower this
            // value, ending at the smallest non-empty grid stack.
            int totals = event.getInventory().getMaxStackSize();

            for (ItemStack i : event.getInventory().getMatrix()) {
                if (i == null || i.getType() == Material.AIR) {
                    continue;
                }

                int currentAmount = i.getAmount();

                // Grid stacks of 12, 5 and 30 leave totals at 5, which is the number of times the
                // recipe can repeat.
                if ((currentAmount < totals) && (currentAmount > 0)) {
                    totals = currentAmount;
                }
            }

            // A result amount of 4 with a smallest grid stack of 5 gives 20 before the space cap
            // is applied.
            max *= totals;

            // If the player only has room for 12 of those 20 items, then 12 is logged.
            max = Math.min(max, InventoryUtil.countAvailableSpace(player, current));

            // Zero room means nothing is crafted, so nothing is logged.
            if (max == 0) return;
        }

        // The name stays null when the stack has no meta.
        String name = current.getItemMeta() == null ? null : current.getItemMeta().getDisplayName();

        // The data byte comes from the legacy MaterialData of the result stack.
        scheduleCraftLog(max, player, current.getType(), current.getData().getData(), name);
    }

    private void logCraft(Player whoClicked, Material type, int max, byte data, String display) {
        // A tick has passed since the click, so the player may have left; in that case nothing is
        // recorded.
        if (!whoClicked.isOnline()) return;

        self.track(
                whoClicked,
                type,
                max,
                data + "",
                new KeyValue("material", type.toString()),
                new KeyValue("itemdata", String.valueOf(data)),
                new KeyValue("itemname", display),
                new KeyValue("world", whoClicked.getWorld().getName())
        );
    }
}
