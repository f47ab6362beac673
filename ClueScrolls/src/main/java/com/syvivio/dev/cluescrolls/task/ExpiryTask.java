/*
 * Marks or removes expired scroll items in online players' inventories on a repeating main-thread
 * timer. For each expired item without the ClueScrolls.expireProcessed flag, run sends the
 * configured expired message. It then either removes the item, or sets the flag and rebuilds the
 * item's title and lore from the settings, writing the result back to the slot recorded in its
 * ItemEntry. The flag keeps an expired item from being messaged and decorated again on later runs.
 */
package com.syvivio.dev.cluescrolls.task;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ExpiryTask implements Runnable {
    private final int taskId;
    private final ClueConfig settings;

    public ExpiryTask(int expiry) {
        this.settings = ClueScrolls.get().getSettings();
        if (expiry > 0) {
            // expiry is in seconds, and the long cast multiplies without int overflow, so 30 gives
            // a 600-tick delay and period. A value of zero or below schedules nothing, and taskId
            // stays -1.
            taskId = Bukkit.getServer().getScheduler().runTaskTimer(ClueScrolls.get(), this, (long)expiry * 20L, (long)expiry * 20L).getTaskId();
        } else {
            taskId = -1;
        }
    }

    @Override
    public void run() {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            this.processPlayer(player);
        }
    }

    private void processPlayer(Player player) {
        List<ItemEntry> itemEntryList = ScrollHelper.getScrollItemsFiltered(player, true);
        for (ItemEntry itemEntry : itemEntryList) {
            if (!ScrollHelper.isExpired(itemEntry.nbtItem) || itemEntry.nbtItem.hasKey("ClueScrolls.expireProcessed")) continue;
            MessagePlaceholders placeholders = new MessagePlaceholders();
            ClueScrolls.get().getMessageSender().sendAllWithOptions(player, this.settings.getExpiredMessage(), placeholders);
            if (this.settings.isExpiredRemove()) {
                ScrollHelper.removeScrollItem(player, itemEntry);
                continue;
            }
            // Set before getItem so that the stack written back below carries the flag.
            itemEntry.nbtItem.setBoolean("ClueScrolls.expireProcessed", true);
            ItemStack item = itemEntry.nbtItem.getItem();
            ItemMeta meta = item.getItemMeta();
            String displayName = meta.getDisplayName();
            ArrayList<String> lore = new ArrayList();
            if (this.settings.isCrossOutTitle()) {
                // Struck through before the left and right text is added, so only the original
                // name is crossed out.
                displayName = StringUtils2.applyStrikethrough(displayName);
            }
            String newDisplayName = StringUtils2.translateColors(this.settings.getAppendTitleLeft()) + displayName + StringUtils2.translateColors(this.settings.getAppendTitleRight());
            // The final lore order is the top lines, then the item's existing lore, then the
            // bottom lines.
            for (String loreLine : this.settings.getAppendLoreTop()) {
                lore.add(StringUtils2.translateColors(loreLine));
            }
            if (this.settings.isCrossOutLore()) {
                for (String line : meta.getLore()) {
                    lore.add(StringUtils2.applyStrikethrough(line));
                }
            } else {
                for (String line : meta.getLore()) {
                    lore.add(line);
                }
            }
            for (String loreLine : this.settings.getAppendLoreBottom()) {
                lore.add(StringUtils2.translateColors(loreLine));
            }
            meta.setDisplayName(newDisplayName);
            meta.setLore(lore);
            item.setItemMeta(meta);
            // The edited stack is written back into the slot the entry was read from, in the
            // inventory that slot belongs to.
            switch (itemEntry.source) {
                case PLAYER_INVENTORY: {
                    player.getInventory().setItem(itemEntry.slot, item);
                    break;
                }
                case SCROLL_INVENTORY: {
                    // A failure while writing to the scroll inventory is printed, and the loop
                    // moves on to the next item.
                    try {
                        ClueScrolls.get().getScrollInventoryManager().getChest(player).getInventory().setItem(itemEntry.slot, item);
                        break;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        break;
                    }
                }
                default: {
                    throw new RuntimeException("Unknown inventory type");
                }
            }
        }
    }

    public int getTaskId() {
        return this.taskId;
    }
}
