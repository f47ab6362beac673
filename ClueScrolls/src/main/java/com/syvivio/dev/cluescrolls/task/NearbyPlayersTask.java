/*
 * Runs every runnableClueNearPlayers seconds, with -1 turning the timer off. It reads the NBT of
 * each online player's scroll items and, for each nearplayers clue still below its amount, counts
 * players within the clue's stored distance and passes that count to nearPlayersClue. Clue fields
 * live under keys of the form ClueScrolls.clues.<n>.<field>.
 */
package com.syvivio.dev.cluescrolls.task;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class NearbyPlayersTask implements Runnable {
    private final int taskId;

    public NearbyPlayersTask() {
        int interval = ClueScrolls.get().getSettings().runnableClueNearPlayers;
        if (interval != -1) {
            // 10 seconds gives a 200-tick delay and period.
            this.taskId = Bukkit.getServer().getScheduler().runTaskTimer(ClueScrolls.get(), this, interval * 20L, interval * 20L).getTaskId();
        } else {
            this.taskId = -1;
        }
    }

    @Override
    public void run() {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            List<ItemStack> items = ScrollHelper.getScrollItems(player).stream().map(NearbyPlayersTask::toItemStack).collect(Collectors.toList());
            for (ItemStack item : items) {
                NBTItem nbtItem = new NBTItem(item);
                // Items without a version tag, or whose parsed version is below 342, are skipped.
                if (!nbtItem.hasKey("ClueScrolls.version") || StringUtils2.parseVersionNumber(nbtItem.getString("ClueScrolls.version")) < 342) continue;
                // Collects clue numbers. ClueScrolls.clues.2.amount and
                // ClueScrolls.clues.2.completed both give 2, and the set keeps it once. The dot is
                // escaped because split takes a regex.
                HashSet<Integer> keys = new HashSet<Integer>();
                for (String key : nbtItem.getKeys()) {
                    if (!key.startsWith("ClueScrolls.clues.")) continue;
                    keys.add(Integer.parseInt(key.split("\\.")[2]));
                }
                for (int clueNumber : keys) {

                    String baseNbtKey = "ClueScrolls.clues." + clueNumber + ".";
                    if (!nbtItem.getString(baseNbtKey + "clueType").equalsIgnoreCase("nearplayers")) continue;
                    double amount = nbtItem.getDouble(baseNbtKey + "amount");
                    double completed = nbtItem.getDouble(baseNbtKey + "completed");
                    if (completed >= amount || !nbtItem.hasKey(baseNbtKey + "data.distance")) continue;
                    // distance is stored as a list and only its first element is used, so ["10"]
                    // gives 10.0.
                    double distance = Double.parseDouble(nbtItem.getObject(baseNbtKey + "data.distance", java.util.ArrayList.class).get(0).toString());
                    int nearbyPlayers = ScrollHelper.getNearbyPlayers(player.getLocation(), distance).size();
                    ClueScrolls.get().nearPlayersClue.recordNearPlayers(player, nearbyPlayers);
                }
            }
        }
    }
    public int getTaskId() {
        return this.taskId;
    }

    private static ItemStack toItemStack(ItemEntry entry) {
        return entry.item;
    }
}
