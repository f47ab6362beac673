/*
 * Lets a player apply a crystal item, held on the cursor, onto a clue scroll in their own
 * inventory. Each application completes one clue on the scroll and rewrites the scroll's NBT and
 * lore. Two more handlers run at HIGHEST priority, after the HIGH click handler, and stop crystal
 * and mystery crystal items from being clicked or dragged into inventories other than the player's
 * own and the chest-like storage types. A right-click with a mystery crystal in the main hand uses
 * up one of them and gives the player a bound crystal of the resolved tier. The only state the
 * handlers share is the message sender.
 */
package com.syvivio.dev.cluescrolls.listeners;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.events.PlayerClueCompletedEvent;
import com.syvivio.dev.cluescrolls.reward.ClueItemSource;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no per-player state, so one instance can serve every player once it is registered with the
 * plugin manager.
 */
public class ClueScrollItemListener implements Listener {

    /**
     * Fetched once when the listener is constructed, so ClueScrolls.get() must already return the
     * plugin with its message sender at that time.
     */
    private final MessageSender messages = ClueScrolls.get().getMessageSender();

    /**
     * ignoreCancelled skips clicks that an earlier handler already cancelled; this handler cancels
     * every click it fully accepts, and the restriction handlers below still run afterwards.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        ItemStack cursor = e.getCursor();

        // getCursor can return null, so both null and AIR end the handler before any NBT wrapper
        // is built.
        if (cursor == null || cursor.getType() == Material.AIR) return;
        // The NBT wrapper is built once and passed alongside the stack to each ScrollHelper check.
        NBTItem cursorItem = new NBTItem(cursor);
        if (!ScrollHelper.isCrystalItem(cursor, cursorItem)) return;

        ItemStack clicked = e.getCurrentItem();
        if (clicked == null || clicked.getType() == Material.AIR) return;
        NBTItem clickedItem = new NBTItem(clicked);

        /**
         * Only clue scrolls can take the item
         */
        if (!ScrollHelper.isClueScroll(clicked, clickedItem)) return;

        // The instanceof check at the start guarantees that the clicker is a Player.
        Player p = (Player) e.getWhoClicked();

        if (ScrollHelper.isScrollCompleted(clicked, clickedItem)) {
            messages.sendMessageObject(p, Messages.APPLY_BLOCKED);
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            return;
        }

        // For hide-first-clue scrolls the click is cancelled, but unlike the other refusals no
        // DENY result is set.
        if (ScrollHelper.isHideFirstClue(clickedItem)) {
            e.setCancelled(true);
            messages.sendMessageObject(p, Messages.APPLY_DISABLED);
            return;
        }

        Inventory clickedInventory = e.getClickedInventory();
        if (clickedInventory == null) return;
        if (clickedInventory.getType() == null) return;

        // Compares the inventory type by name, so only the PLAYER inventory passes; clicking a
        // scroll in a chest or any other top inventory is refused.
        if (!clickedInventory.getType().toString().equalsIgnoreCase("player")) {
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            messages.sendMessageObject(p, Messages.NOT_PLAYER_INVENTORY);
            return;
        }

        // An expired scroll is always denied, and it is also removed from the player's inventory
        // when the setting allows it.
        if (ScrollHelper.isExpired(clickedItem)) {
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            if (ClueScrolls.get().getSettings().isRemoveExpiredScrolls()) {
                p.getInventory().removeItem(clicked);
            }
            messages.sendMessageObject(p, Messages.SCROLL_EXPIRED);
            return;
        }

        /**
         * The item's type must match the scroll's type
         */
        String cursorType = ScrollHelper.getCrystalId(cursorItem).toLowerCase();
        // The comparison ignores case, so a crystal id "Easy" matches a tier id "easy".
        if (!ScrollHelper.getTierId(clickedItem).toLowerCase().equals(cursorType)) {
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            messages.sendMessageObject(p, Messages.TYPE_MISMATCH);
            return;
        }

        // The scroll's bind must match this player's UUID string, and the crystal must be bound to
        // the same player.
        if (!ScrollHelper.matchesBind(clicked, clickedItem, p.getUniqueId().toString())) {
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            messages.sendMessageObject(p, Messages.NOT_YOUR_ITEM);
            return;
        }

        if (!ScrollHelper.isBoundCrystal(cursor, cursorItem, p.getUniqueId().toString())) {
            e.setCancelled(true);
            e.setResult(Event.Result.DENY);
            messages.sendMessageObject(p, Messages.NOT_YOUR_ITEM);
            return;
        }

        // Every check has passed, so the click is cancelled to stop Bukkit from swapping the
        // crystal into the scroll's slot. One crystal is then taken off the cursor: a stack of 1
        // empties it, and a stack of 5 becomes 4.
        e.setCancelled(true);
        e.setResult(Event.Result.DENY);
        if (cursor.getAmount() == 1) {
            e.setCursor(null);
        } else {
            cursor.setAmount(cursor.getAmount() - 1);
            e.setCursor(cursor);
        }

        // NBT based scrolls (version 200 and up)
        if (clickedItem.hasKey("ClueScrolls.version") && StringUtils2.parseVersionNumber(clickedItem.getString("ClueScrolls.version")) >= 200) {
            int version = StringUtils2.parseVersionNumber(clickedItem.getString("ClueScrolls.version"));
            if (!ScrollHelper.matchesBind(clicked, clickedItem, p.getUniqueId().toString())) return;

            // Collect the clue numbers stored on the scroll
            HashSet<Integer> clueNumbers = new HashSet<>();
            // A key such as ClueScrolls.clues.3.amount splits on dots into a number "3" at index
            // 2. The set keeps one entry for all of a clue's keys. Integer.parseInt throws
            // NumberFormatException if that segment is not a number.
            for (String key : clickedItem.getKeys()) {
                if (key.startsWith("ClueScrolls.clues.")) {
                    clueNumbers.add(Integer.parseInt(key.split("\\.")[2]));
                }
            }

            // A value of -1 means no incomplete clue has been found yet.
            int currentClueNumber = -1;

            // With one clue shown, only the current clue can be completed
            if (clickedItem.hasKey("ClueScrolls.oneClueShown") && clickedItem.getBoolean("ClueScrolls.oneClueShown")) {
                // In one-clue mode the completedClues counter also serves as the number of the
                // current clue. For example, a counter of 2 checks clue 2, which counts as current
                // only while its completed value is below its amount. Every version branch reads
                // the same two keys.
                int completedClue = clickedItem.getInteger("ClueScrolls.completedClues");
                if (clueNumbers.contains(completedClue)) {
                    if (version >= 250) {
                        double amount = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".amount");
                        double completed = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".completed");
                        if (completed < amount) currentClueNumber = completedClue;
                    } else if (version >= 230) {
                        double amount = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".amount");
                        double completed = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".completed");
                        if (completed < amount) currentClueNumber = completedClue;
                    } else {
                        double amount = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".amount");
                        double completed = clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".completed");
                        if (completed < amount) currentClueNumber = completedClue;
                    }
                }
            } else {
                // Otherwise take the first clue that isn't complete yet
                boolean found = true;
                for (int clueNumber : clueNumbers) {
                    if (!found) continue;
                    if (version >= 250) {
                        double amount = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".amount");
                        double completed = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".completed");
                        if (completed < amount) {
                            currentClueNumber = clueNumber;
                            found = false;
                        }
                    } else {
                        if (version >= 230) {
                            double amount = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".amount");
                            double completed = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".completed");
                            if (completed < amount) {
                                currentClueNumber = clueNumber;
                                found = false;
                            }
                        } else {
                            double amount = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".amount");
                            double completed = clickedItem.getDouble("ClueScrolls.clues." + clueNumber + ".completed");
                            if (completed < amount) {
                                currentClueNumber = clueNumber;
                                found = false;
                            }
                        }
                    }
                }
            }

            // It might happen that all of the clues are now complete
            // so we just return here
            if (currentClueNumber == -1) return;

            // amount is what is left of the current clue: with an amount of 10 and 3 completed, it
            // is 7.
            double reqAmount = clickedItem.getDouble("ClueScrolls.clues." + currentClueNumber + ".amount");
            double completed = clickedItem.getDouble("ClueScrolls.clues." + currentClueNumber + ".completed");
            double amount = reqAmount - completed;

            if (completed >= reqAmount) return;

            String lore = clickedItem.getString("ClueScrolls.clues." + currentClueNumber + ".lore");
            String clueType = clickedItem.getString("ClueScrolls.clues." + currentClueNumber + ".clueType");

            // Gathers the clue's data entries, keyed by the text after ".data."; for example,
            // ClueScrolls.clues.2.data.mob becomes the key "mob".
            Map<String, String> data = new HashMap<>();
            for (String key : clickedItem.getKeys()) {
                if (key.startsWith("ClueScrolls.clues." + currentClueNumber + ".data.")) {
                    data.put(key.split("ClueScrolls.clues."
                            + currentClueNumber + ".data.")[1], clickedItem.getString(key));
                }
            }

            // The scroll's tier is passed to the statistics along with the clue type.
            String tier = clickedItem.getString("ClueScrolls.tier");

            // Track the completion and notify listeners
            ClueScrolls.get().getStatistics().recordClue(p, tier, clueType);
            // The event carries the remaining amount (7 in the example above) rather than the full
            // requirement, together with the clue's lore and data map.
            PlayerClueCompletedEvent playerClueCompletedEvent = new PlayerClueCompletedEvent(p, lore, clueType, amount, data);
            Bukkit.getPluginManager().callEvent(playerClueCompletedEvent);

            // Tell the player which clue was completed
            String objective = clickedItem.getString("ClueScrolls.clues." + currentClueNumber + ".objective")
                    .replace("%amount%", ScrollHelper.formatAmount(reqAmount));

            String clueName = clickedItem.getString("ClueScrolls.clues." + currentClueNumber + ".clueName")
                    .replace("%amount%", ScrollHelper.formatAmount(reqAmount));

            MessagePlaceholders placeholders = new MessagePlaceholders()
                    .add("objective", objective)
                    .add("cluename", clueName);

            messages.sendObjectWithOptions(p, Messages.CLUE_COMPLETED, placeholders);

            // The counter is advanced in the NBT before the lore is rebuilt, so the next clue
            // becomes visible. A hint is sent only if a clue with the new number exists; for
            // example, a counter going from 2 to 3 sends a hint for clue 3 only when clue 3 has
            // keys on the scroll.
            if (clickedItem.hasKey("ClueScrolls.oneClueShown") && clickedItem.getBoolean("ClueScrolls.oneClueShown")) {
                int completedClue = clickedItem.getInteger("ClueScrolls.completedClues") + 1;
                clickedItem.setInteger("ClueScrolls.completedClues", completedClue);

                if (clueNumbers.contains(completedClue)) {
                    MessagePlaceholders newClueHint = new MessagePlaceholders()
                            .add("objective", clickedItem.getString("ClueScrolls.clues." + completedClue + ".objective"))
                            .add("amount", ScrollHelper.formatAmount(clickedItem.getDouble("ClueScrolls.clues." + completedClue + ".amount")))
                            .add("clueName", clickedItem.getString("ClueScrolls.clues." + completedClue + ".clueName"));

                    messages.sendObjectWithOptions(
                            p,
                            Messages.NEXT_CLUE,
                            newClueHint
                    );
                }
            }

            boolean fully_complete;
            // Because amount is the remainder, newComplete always reaches the requirement: 3 + 7 =
            // 10, and fully_complete is true.
            double newComplete = completed + amount;
            fully_complete = newComplete <= reqAmount;

            if (newComplete > reqAmount) {
                amount -= reqAmount;
                newComplete = reqAmount;
            }
            // The progress is written into the NBT wrapper, and the wrapper's item is taken out
            // later to build the updated stack.
            clickedItem.setDouble("ClueScrolls.clues." + currentClueNumber + ".completed", newComplete);

            // Both dates stay empty unless the scroll is version 384 or later, so older scrolls
            // have their date placeholders replaced with nothing.
            String createdDate = "";
            String expiryDate = "";

            if (version >= 384) {
                long created = clickedItem.getLong("ClueScrolls.created");
                long expiry = clickedItem.getLong("ClueScrolls.expire");
                createdDate = ClueScrolls.get().getSettings().createdDateFormat.format(new Date(created));
                expiryDate = ClueScrolls.get().getSettings().expiresDateFormat.format(new Date(expiry));
            }

            ArrayList<String> nLore = new ArrayList<>();
            // The prefix lore is kept on the scroll as a serialized ArrayList; its date and
            // %bindplayer% placeholders are filled in for the applying player.
            ArrayList<String> loreStart = clickedItem.getObject("ClueScrolls.lore-pre", ArrayList.class);
            for (int i = 0; i < loreStart.size(); i++) {
                nLore.add(
                        StringUtils2.translateColors(
                                loreStart.get(i)
                                        .replace("%date_created%", createdDate)
                                        .replace("%date_expires%", expiryDate)
                                        .replace("%bindplayer%", p.getName())
                        )
                );
            }

            if (clickedItem.hasKey("ClueScrolls.oneClueShown") && clickedItem.getBoolean("ClueScrolls.oneClueShown")) {
                // Only clues 0 up to the already-advanced counter are listed, so later clues stay
                // hidden; a counter of 3 shows clues 0, 1, 2 and 3 if they exist.
                for (int i = 0; i < clickedItem.getInteger("ClueScrolls.completedClues") + 1; i++) {
                    if (clueNumbers.contains(i)) {
                        double origCompleted = clickedItem.getDouble("ClueScrolls.clues." + i + ".completed");
                        double origAmount = clickedItem.getDouble("ClueScrolls.clues." + i + ".amount");
                        double latestCompleted = origAmount - origCompleted;
                        // %completed% is capped at the amount and %remaining% is floored at zero:
                        // an amount of 10 with 12 completed shows 10 and 0.
                        String msg = StringUtils2.translateColors(clickedItem.getString("ClueScrolls.clues." + i + ".lore")
                                .replace("%amount%", ScrollHelper.formatAmount(origAmount))
                                .replace("%completed%", ScrollHelper.formatAmount((origCompleted > origAmount ? origAmount : origCompleted)))
                                .replace("%remaining%", ScrollHelper.formatAmount((latestCompleted < 0 ? 0 : latestCompleted))));

                        // Cross out completed clues
                        if (origCompleted >= origAmount && clickedItem.getBoolean("ClueScrolls.crossOutCompleted")) {
                            msg = StringUtils2.applyStrikethrough(msg);
                        }
                        // %newline% splits one clue's lore text into several lore lines.
                        String[] newline = msg.split("%newline%");
                        for (String newLine : newline) {
                            nLore.add(newLine);
                        }
                    }
                }
            } else {
                // Without one-clue mode every clue is listed, in the set's iteration order.
                for (int index : clueNumbers) {
                    double origCompleted = clickedItem.getDouble("ClueScrolls.clues." + index + ".completed");
                    double origAmount = clickedItem.getDouble("ClueScrolls.clues." + index + ".amount");
                    double latestCompleted = origAmount - origCompleted;
                    String msg = StringUtils2.translateColors(clickedItem.getString("ClueScrolls.clues." + index + ".lore")
                            .replace("%amount%", ScrollHelper.formatAmount(origAmount))
                            .replace("%completed%", ScrollHelper.formatAmount((origCompleted > origAmount ? origAmount : origCompleted)))
                            .replace("%remaining%", ScrollHelper.formatAmount((latestCompleted < 0 ? 0 : latestCompleted))));

                    // Cross out completed clues
                    if (origCompleted >= origAmount && clickedItem.getBoolean("ClueScrolls.crossOutCompleted")) {
                        msg = StringUtils2.applyStrikethrough(msg);
                    }
                    String[] newline = msg.split("%newline%");
                    for (String newLine : newline) {
                        nLore.add(newLine);
                    }
                }
            }
            ArrayList<String> loreEnd = clickedItem.getObject("ClueScrolls.lore-suf", ArrayList.class);
            for (int i = 0; i < loreEnd.size(); i++) {
                nLore.add(
                        StringUtils2.translateColors(
                                loreEnd.get(i)
                                        .replace("%date_created%", createdDate)
                                        .replace("%date_expires%", expiryDate)
                                        .replace("%bindplayer%", p.getName())
                        )
                );
            }
            // The lore goes onto the stack taken from the NBT wrapper, and that stack replaces the
            // clicked slot. e.getSlot points into the player inventory, which the earlier type
            // check requires.
            ItemStack newItem = clickedItem.getItem();
            ItemMeta newCN = newItem.getItemMeta();
            newCN.setLore(nLore);
            newItem.setItemMeta(newCN);
            p.getInventory().setItem(e.getSlot(), newItem);

            if (ClueScrolls.get().getSettings().isAutoCompleteScrolls()) {
                // The updated stack, its NBT wrapper, its slot and its source are handed to
                // ScrollHelper.completeScroll.
                ScrollHelper.completeScroll(p, new ItemEntry(newItem, clickedItem, e.getSlot(), ClueItemSource.PLAYER_INVENTORY));
            }

            // Resends the inventory to the client, since the click itself was cancelled.
            if (fully_complete) p.updateInventory();
            return;
        }

        // Legacy lore based scrolls
        if (ClueScrolls.get().getSettings().isLegacySupport()) {
            ArrayList<String> clueScrolls = ScrollHelper.getClueLines(clicked);

            if (clueScrolls == null || clueScrolls.isEmpty()) return;
            boolean needCheck = true;
            String checkClue = null;

            // The first line whose progress is below its requirement is chosen, and needCheck
            // makes the loop skip every later line.
            for (String clueTypes : clueScrolls) {
                if (needCheck) {
                    int clueNeccesary = Integer.parseInt(clueTypes.split(" ")[2]);
                    int clueCompleted = Integer.parseInt(clueTypes.split(":")[1].trim());
                    if (clueCompleted < clueNeccesary) {
                        checkClue = clueTypes;
                        needCheck = false;
                    }
                }
            }

            if (checkClue == null || checkClue.equals("")) return;
            int clueNeccesary = Integer.parseInt(checkClue.split(" ")[2]);
            int clueCompleted = Integer.parseInt(checkClue.split(":")[1].trim());

            if (clueCompleted >= clueNeccesary) return;

            ArrayList<String> nLore = new ArrayList<>();
            // The lore list is edited in place and then written back through the item meta.
            ArrayList<String> lore = (ArrayList<String>) clicked.getItemMeta().getLore();
            boolean fully_complete = false;
            String strike = "";

            int originalReq = clueNeccesary;
            // clueNeccesary now holds the remainder: 5 - 2 = 3. Since 2 + 3 equals the original 5,
            // the completion branch below is entered.
            clueNeccesary = clueNeccesary - clueCompleted;

            if (clueCompleted + clueNeccesary >= originalReq) {
                // Legacy NBT keys use the whole chosen lore line in place of a clue number.
                String clueData = clickedItem.getString("ClueScrolls.clues." + checkClue + ".data");
                String clueName = clickedItem.getString("ClueScrolls.clues." + checkClue + ".lore");
                String clueMetadata = clickedItem.getString("ClueScrolls.clues." + checkClue + ".metadata");

                Map<String, String> data = new HashMap<>();
                data.put("data", clueData);
                data.put("metadata", clueMetadata);

                String clueType = clickedItem.getString("ClueScrolls.clues." + checkClue + ".clueType");
                PlayerClueCompletedEvent playerClueCompletedEvent = new PlayerClueCompletedEvent(p, clueName, clueType, clueNeccesary, data);
                Bukkit.getPluginManager().callEvent(playerClueCompletedEvent);
                String clueNameMessage = " " + checkClue;
                // The clue name is the text between '*' and ':'. Its %amount% becomes the
                // remainder printed as a double; for example, 3 becomes "3.0".
                clueNameMessage = clueNameMessage.split("\\*")[1].split(":")[0];
                clueNameMessage = clueNameMessage.trim();
                clueNameMessage = clueNameMessage.replace("%amount%", (double) clueNeccesary + "");

                MessagePlaceholders placeholders = new MessagePlaceholders().add("cluename", clueNameMessage);
                messages.sendObjectWithOptions(p, Messages.CLUE_COMPLETED, placeholders);

                // The strikethrough code is put in front of the rewritten lore line.
                strike = ChatColor.STRIKETHROUGH + "";
            }

            boolean changedLine = false;
            int newClueIts = clueCompleted;
            // Finds the chosen line by comparing text with colors removed and case ignored, then
            // rewrites it as white, struck-through text ending in the new progress: "* Kill 5
            // zombies: 5", since 2 + 3 = 5.
            for (int i = 0; i < lore.size(); i++) {
                if (!changedLine) {
                    if (ChatColor.stripColor(lore.get(i)).trim().equalsIgnoreCase(ChatColor.stripColor(checkClue.trim()))) {
                        changedLine = true;
                        newClueIts = (int) (clueCompleted + clueNeccesary);
                        if (newClueIts <= originalReq) fully_complete = true;
                        if (newClueIts > originalReq) {
                            clueNeccesary -= originalReq;
                            newClueIts = originalReq;
                            changedLine = false;
                        }
                        lore.set(i, ChatColor.WHITE + strike + ChatColor.stripColor(checkClue.split(":")[0] + ": " + newClueIts));
                    }
                }
            }

            // The meta is set on the clicked stack itself instead of replacing the slot as the NBT
            // path does.
            ItemMeta itemMeta = clicked.getItemMeta();
            itemMeta.setLore(lore);
            clicked.setItemMeta(itemMeta);

            if (ClueScrolls.get().getSettings().isAutoCompleteScrolls()) {
                ScrollHelper.completeScroll(p, new ItemEntry(clicked, clickedItem, e.getSlot(), ClueItemSource.PLAYER_INVENTORY));
            }

            if (fully_complete) p.updateInventory();
        }
    }

    /**
     * Keeps clue items out of inventories other than the player's and storage ones
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryClickRestrict(InventoryClickEvent e) {
        // Not limited to cancelled or uncancelled clicks, so it also sees clicks that the apply
        // handler has already cancelled.
        if (!(e.getWhoClicked() instanceof Player)) return;

        Player p = (Player) e.getWhoClicked();

        // A shift-click moves the clicked item into the other inventory, so that item is checked.
        // Any other click places the cursor item, so the cursor is checked instead.
        boolean isShiftClick = e.getClick() == ClickType.SHIFT_RIGHT || e.getClick() == ClickType.SHIFT_LEFT;

        if (isShiftClick) {
            if (e.getCurrentItem() == null) return;

            if (e.getCurrentItem().getType() == Material.AIR) return;

            NBTItem clickedNBT = new NBTItem(e.getCurrentItem());

            if (!ScrollHelper.isCrystalItem(e.getCurrentItem(), clickedNBT) && !ScrollHelper.isMysteryCrystalItem(e.getCurrentItem(), clickedNBT))
                return;
        } else {
            if (e.getCursor() == null) return;

            if (e.getCursor().getType() == Material.AIR) return;

            NBTItem clickedNBT = new NBTItem(e.getCursor());

            if (!ScrollHelper.isCrystalItem(e.getCursor(), clickedNBT) && !ScrollHelper.isMysteryCrystalItem(e.getCursor(), clickedNBT)) return;
        }

        // A CRAFTING view is the player's own inventory with no container open; there, only the
        // 2x2 crafting grid slots are restricted.
        if (p.getOpenInventory().getType() == InventoryType.CRAFTING) {
            if (e.getSlotType() != InventoryType.SlotType.CRAFTING) return;
        }

        Inventory clickedInventory = e.getClickedInventory();
        if (isShiftClick) {
            // For a shift-click the destination is taken to be the top inventory, which is the 2x2
            // crafting grid when no container is open.
            clickedInventory = e.getView().getTopInventory();
        }

        if (clickedInventory == null) return;
        if (clickedInventory.getType() == null) return;

        // Type names are compared in lower case. The player inventory passes unless it is a
        // CraftingInventory, and the four storage types pass; every other type (furnace,
        // workbench, anvil and so on) falls through and is denied.
        switch (clickedInventory.getType().toString().toLowerCase()) {

            case "player":
                if (clickedInventory instanceof CraftingInventory) {
                    break;
                } else {
                    return;
                }

            case "chest":
            case "ender_chest":
            case "shulker_box":
            case "barrel":
                return;
        }
        e.setCancelled(true);
        e.setResult(Event.Result.DENY);
        messages.sendMessageObject(p, Messages.CANNOT_PLACE);
    }

    /**
     * Keeps clue items from being dragged into inventories other than the player's and storage ones
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInventoryDrag(InventoryDragEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;

        Player p = (Player) e.getWhoClicked();

        // A drag carries the item that was on the cursor when the drag began, so that item is the
        // one checked.
        if (e.getOldCursor() == null) return;
        if (e.getOldCursor().getType() == Material.AIR) return;
        NBTItem clickedNBT = new NBTItem(e.getOldCursor());

        if (!ScrollHelper.isCrystalItem(e.getOldCursor(), clickedNBT) && !ScrollHelper.isMysteryCrystalItem(e.getOldCursor(), clickedNBT)) return;

        // For a drag, getInventory gives the view's top inventory, whose type decides the outcome
        // below.
        Inventory clickedInventory = e.getInventory();
        if (clickedInventory == null) return;
        if (clickedInventory.getType() == null) return;

        // Drags that touch only the player's own slots never place anything in the top inventory,
        // e.g. outside the crafting grid (raw slots 0 to 4) or a workbench's (0 to 9).
        boolean touchesTop = false;
        for (Integer slot : e.getRawSlots()) {
            // Raw slots number the top inventory first, so for a 27-slot chest the raw slots 0 to
            // 26 belong to it.
            if (slot < e.getView().getTopInventory().getSize()) {
                touchesTop = true;
                break;
            }
        }
        if (!touchesTop) return;

        // Uses the same allow-list as the click restriction, so drags and clicks allow and deny
        // the same destinations.
        switch (clickedInventory.getType().toString().toLowerCase()) {

            case "player":
                if (clickedInventory instanceof CraftingInventory) {
                    break;
                } else {
                    return;
                }

            case "chest":
            case "ender_chest":
            case "shulker_box":
            case "barrel":
                return;
        }
        e.setCancelled(true);
        e.setResult(Event.Result.DENY);
        messages.sendMessageObject(p, Messages.CANNOT_PLACE);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        // Only right-clicks with a non-air item go on; left-clicks and physical actions are
        // ignored.
        ItemStack itemInHand = e.getItem();
        if (itemInHand == null || itemInHand.getType() == Material.AIR) return;
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player p = e.getPlayer();
        NBTItem handNBT = new NBTItem(itemInHand);
        // Compares the event's item with the main-hand item, so a mystery crystal used from the
        // off hand is refused with a message.
        if (!p.getItemInHand().equals(itemInHand) && ScrollHelper.isMysteryCrystalItem(itemInHand, handNBT)) {
            messages.sendMessageObject(p, Messages.NOT_IN_HAND);
            e.setCancelled(true);
            return;
        }

        if (ScrollHelper.isMysteryCrystalItem(itemInHand, handNBT)) {

            if (!ScrollHelper.isBoundMysteryCrystal(itemInHand, handNBT, p.getUniqueId().toString())) {
                e.setCancelled(true);
                messages.sendMessageObject(p, Messages.CANNOT_OPEN);
                return;
            }

            // firstEmpty returns -1 when no slot is free. This is checked before the item is used
            // up, so the new crystal always has a slot to go into.
            if (p.getInventory().firstEmpty() == -1) {
                e.setCancelled(true);
                messages.sendMessageObject(p, Messages.INVENTORY_FULL);
                return;
            }

            // A stack of 1 is removed; a larger stack is decremented in place.
            if (itemInHand.getAmount() - 1 == 0) {
                p.getInventory().removeItem(itemInHand);
            } else {
                itemInHand.setAmount(itemInHand.getAmount() - 1);
            }
            p.updateInventory();

            // The id is read through the NBT wrapper built before the decrement, then passed
            // through resolveCrystalTier before the crystal is created.
            String type = ScrollHelper.getMysteryCrystalId(itemInHand, handNBT);
            type = ScrollHelper.resolveCrystalTier(type);
            e.setCancelled(true);

            // The new crystal is bound to the player's UUID and name, and the tier's given message
            // is sent with an amount of 1.
            p.getInventory().addItem(ScrollHelper.createCrystal(type, p.getUniqueId().toString(), p.getName()));

            MessagePlaceholders placeholders = new MessagePlaceholders().add("amount", 1);
            messages.sendAllWithOptions(p, ScrollHelper.getTierCrystalGivenMessage(type), placeholders);
            p.updateInventory();
        }
    }

}
