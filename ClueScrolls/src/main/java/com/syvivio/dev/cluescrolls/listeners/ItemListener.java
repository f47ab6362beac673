/*
 * Controls clue items in a player's hands and inventory. Right-clicks open mystery scrolls into
 * clue scrolls, complete or reveal clue scrolls, and redeem command reward tokens. Click and drag
 * handlers stop clue and mystery scrolls from being placed into any inventory except the player's
 * own, chests, ender chests, shulker boxes and barrels. Both interact handlers receive the same
 * PlayerInteractEvent, and each filters by item kind through ScrollHelper. For each event, one
 * NBTItem is built and passed to every ScrollHelper check.
 */
package com.syvivio.dev.cluescrolls.listeners;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.text.MessagePlaceholders;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.config.ClueConfig;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.syvivio.dev.cluescrolls.reward.ClueItemSource;
import com.syvivio.dev.cluescrolls.reward.ClueScroll;
import com.syvivio.dev.cluescrolls.reward.ItemEntry;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event.Result;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemListener implements Listener {

	private final MessageSender messenger;

	/**
	 * The message sender is fetched once here, so the plugin instance must already be available
	 * when this listener is constructed.
	 */
	public ItemListener() {
		this.messenger = ClueScrolls.get().getMessageSender();
	}

	@EventHandler
	public void onInteractUse(PlayerInteractEvent event) {
		// A denied item use means no scroll logic runs for this event.
		if (event.useItemInHand() == Result.DENY) {
			return;
		}

		ItemStack originalItem = event.getItem();
		if (originalItem == null || originalItem.getType() == Material.AIR) {
			return;
		}

		// Only right-clicks in the air or on a block act on scrolls; left-clicks and physical
		// actions pass through untouched.
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;

		NBTItem nbti = new NBTItem(originalItem);
		Player player = event.getPlayer();

		// Clue items and clue scrolls only work from the main hand
		if (!player.getItemInHand().equals(originalItem) && (ScrollHelper.isMysteryScroll(originalItem, nbti) || ScrollHelper.isClueScroll(originalItem, nbti))) {
			// Only an item equal to the main-hand stack passes, so a scroll in the off hand is
			// refused and the event is cancelled.
			this.messenger.sendObjectToSender(player, Messages.NOT_IN_HAND);
			event.setCancelled(true);
			return;
		}

		// When item is a clue item
		if (ScrollHelper.isMysteryScroll(originalItem, nbti)) {
			// A mystery scroll opens only for the player whose UUID it is bound to.
			if (!ScrollHelper.isBoundTo(originalItem, nbti, player.getUniqueId().toString())) {
				event.setCancelled(true);
				this.messenger.sendObjectToSender(player, Messages.NOT_OWNER);
				return;
			}

			// Handle clue item expiry
			if (handleExpiry(event, player, originalItem, nbti)) {
				// handleExpiry returns true only for an expired scroll, after it has warned the
				// player; a scroll that is unexpired or has no expiry continues.
				return;
			}

			// Check for free inventory space
			if (player.getInventory().firstEmpty() == -1) {
				// Requiring an empty slot gives the clue scroll added below a place to go, since
				// the leftovers returned by that addItem are not used.
				event.setCancelled(true);
				this.messenger.sendObjectToSender(player, Messages.INVENTORY_FULL);
				return;
			}

			// The tier is read before the stack is shrunk or removed, because the item may leave
			// the inventory in the next step.
			String tier = ScrollHelper.getMysteryId(originalItem, nbti);

			// Taking one item from stack and handling item change
			if (originalItem.getAmount() - 1 == 0) {
				// For example, a stack of 1 is removed outright, while a stack of 3 is set to 2.
				player.getInventory().removeItem(originalItem);
			}
			else {
				originalItem.setAmount(originalItem.getAmount() - 1);
			}

			player.updateInventory();
			// The resolved tier, not the stored id, is used both for the new scroll and for the
			// message lookup.
			tier = ScrollHelper.resolveTier(tier);

			event.setCancelled(true);

			player.getInventory().addItem(ScrollHelper.createClueScroll(tier, true, player.getUniqueId(), player.getName()));

			// The tier's given-message is sent with amount fixed at 1, because one scroll is
			// opened per click.
			this.messenger.sendAllWithOptions(player, ScrollHelper.getTierScrollGivenMessage(tier), new MessagePlaceholders().add("amount", 1));

			player.updateInventory();
		}
		// When item is a clue scroll
		else if (ScrollHelper.isClueScroll(originalItem, nbti)) {
			if (!ScrollHelper.isBoundTo(originalItem, nbti, player.getUniqueId().toString())) {
				event.setCancelled(true);
				this.messenger.sendObjectToSender(player, Messages.NOT_OWNER);
				return;
			}

			// A completed scroll goes to completeScroll together with the held slot index and
			// PLAYER_INVENTORY as its source.
			if (ScrollHelper.isScrollCompleted(originalItem, nbti)) {
				event.setCancelled(true);
				ScrollHelper.completeScroll(player, new ItemEntry(event.getItem(), nbti, player.getInventory().getHeldItemSlot(), ClueItemSource.PLAYER_INVENTORY));
			}
			else if (ScrollHelper.isHideFirstClue(nbti)) {
				// Failed clue scroll
				event.setCancelled(true);

				// Taking one clue scroll from stack and handling item change
				if (originalItem.getAmount() - 1 == 0) {
					player.getInventory().removeItem(originalItem);
				}
				else {
					originalItem.setAmount(originalItem.getAmount() - 1);
				}

				// The tier read from the item's NBT selects the ClueScroll in the configured tiers
				// map, which supplies the reveal text.
				String tier = nbti.getString("ClueScrolls.tier");
				ClueScroll clueScroll = ClueScrolls.get().getSettings().tiers.get(tier);
				this.messenger.sendAllTagged(player, clueScroll.getRevealMessage());
				// addItem returns the stacks that did not fit, and each is dropped at the player's
				// location, so a full inventory still receives the revealed scroll.
				for (ItemStack leftover : player.getInventory().addItem(ScrollHelper.createClueScroll(tier, false, player.getUniqueId(), player.getName())).values()) {
					player.getWorld().dropItemNaturally(player.getLocation(), leftover);
				}
			}
			else {
				// With no expiry set, handleCooldown returns false and the player is told the clue
				// is unfinished. Otherwise it has already sent the expired or time-left message,
				// and in the time-left case the event stays uncancelled.
				if (handleCooldown(event, player, originalItem, nbti)) {
					return;
				}

				this.messenger.sendObjectToSender(player, Messages.CLUE_NOT_COMPLETE);
				event.setCancelled(true);
			}
		}
	}

	/**
	 * Reports a clue scroll's deadline and returns false only when no expiry (-1) is stored. An
	 * expired scroll gets CLUE_EXPIRED, the event is cancelled and, if configured, the item is
	 * removed. A scroll still in time gets the remaining duration: for example, an expiry 90000 ms
	 * ahead yields 90000 ms formatted with the short day, hour, minute and second labels.
	 */
	private boolean handleCooldown(Cancellable event, Player player, ItemStack originalItem, NBTItem nbti) {
		Long deliveryTime = ScrollHelper.getScrollExpiry(originalItem, nbti);
		if (deliveryTime == -1L) {// -1 means no expiration time is set
			return false;
		}

		// Expiry values are compared directly with currentTimeMillis, so they are epoch
		// milliseconds.
		if (deliveryTime < System.currentTimeMillis()) {
			this.messenger.sendObjectToSender(player, Messages.CLUE_EXPIRED);
			event.setCancelled(true);
			if (ClueScrolls.get().getSettings().isRemoveExpiredScrolls()) {
				player.getInventory().removeItem(originalItem);
			}
		}
		else {
			ClueConfig chestGui = ClueScrolls.get().getSettings();
			MessagePlaceholders placeholders = new MessagePlaceholders().add(
				"remaining",
				StringUtils2.formatDurationWords(
					(deliveryTime - System.currentTimeMillis()),
					chestGui.shortDaysLabel,
					chestGui.shortHoursLabel,
					chestGui.shortMinutesLabel,
					chestGui.shortSecondsLabel
				)
			);
			this.messenger.sendObjectToSenderWithOptions(player, Messages.CLUE_TIME_REMAINING, placeholders);
		}

		return true;
	}

	/**
	 * Returns true only when the mystery scroll's expiry has passed, after sending
	 * CLUE_ITEM_EXPIRED, cancelling the event and, when isRemoveExpiredMysteryScrolls is on,
	 * removing the item. A -1 expiry or a future one returns false and lets opening continue.
	 */
	private boolean handleExpiry(Cancellable event, Player player, ItemStack originalItem, NBTItem nbti) {
		Long expirationTime = ScrollHelper.getScrollExpiry(originalItem, nbti);
		if (expirationTime == -1L) {// -1 means no expiration time is set
			return false;
		}

		if (expirationTime < System.currentTimeMillis()) {
			this.messenger.sendObjectToSender(player, Messages.CLUE_ITEM_EXPIRED);
			event.setCancelled(true);
			if (ClueScrolls.get().getSettings().isRemoveExpiredMysteryScrolls()) {
				player.getInventory().removeItem(originalItem);
			}
		}
		else {
			return false;
		}

		return true;
	}

	/**
	 * Redeems a command reward item after the same deny, air and right-click filters as
	 * onInteractUse, consuming one from the stack. Here the wrong-hand and not-bound refusals only
	 * send a message and leave the event uncancelled.
	 */
	@EventHandler
	public void onInteractRedeem(PlayerInteractEvent event) {
		if (event.useItemInHand() == Result.DENY) {
			return;
		}

		ItemStack originalItem = event.getItem();
		if (originalItem == null || originalItem.getType() == Material.AIR) {
			return;
		}

		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}

		Player player = event.getPlayer();
		NBTItem nbti = new NBTItem(originalItem);

		// Item is not a clue token
		if (!ScrollHelper.isCommandRewardItem(originalItem, nbti)) {
			return;
		}

		// Check if item is in selected hot hand
		if (!player.getItemInHand().equals(originalItem)) {
			this.messenger.sendObjectToSender(player, Messages.NOT_IN_HAND);
			return;
		}

		// Checking if this token can give player anything
		if (!ScrollHelper.isBoundTo(originalItem, nbti, player.getUniqueId().toString())) {
			this.messenger.sendObjectToSender(player, Messages.TOKEN_NOT_REDEEMABLE);
			return;
		}

		// Taking one clue token from stack and handling item change
		if (originalItem.getAmount() - 1 == 0) {
			player.getInventory().removeItem(originalItem);
		}
		else {
			originalItem.setAmount(originalItem.getAmount() - 1);
		}

		player.updateInventory();
		event.setCancelled(true);
		// The reward is redeemed after the stack has been shrunk or removed, using the same
		// ItemStack reference.
		ScrollHelper.redeemRewardCommand(originalItem, player);
	}

	/**
	 * HIGHEST priority lets this cancellation be decided after listeners of lower priority have
	 * run.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		Player player = (Player)event.getWhoClicked();
		ItemStack itemStack;

		// A shift click moves the clicked slot's item into the other inventory. A number key
		// moves the hotbar item into the clicked inventory. Any other click places the cursor
		// item into the clicked inventory.
		boolean onlyShiftClick = event.getClick() == ClickType.SHIFT_RIGHT || event.getClick() == ClickType.SHIFT_LEFT;

		if (onlyShiftClick) {
			itemStack = event.getCurrentItem();

			// Checking if player clicks some type of item
			if (itemStack == null || itemStack.getType() == Material.AIR) {
				return;
			}

			NBTItem nbti = new NBTItem(itemStack);

			// Checking if clicked item is not a clue item
			if (!ScrollHelper.isClueScroll(itemStack, nbti) && !ScrollHelper.isMysteryScroll(itemStack, nbti)) {
				return;
			}
		}
		else {
			// A number key names a hotbar slot; for example, key 1 gives hotbar button 0, and that
			// slot's item is the one being moved.
			itemStack = event.getClick() == ClickType.NUMBER_KEY ? player.getInventory().getItem(event.getHotbarButton()) : event.getCursor();

			// Checking if player clicks some type of item
			if (itemStack == null || itemStack.getType() == Material.AIR) {
				return;
			}

			NBTItem nbti = new NBTItem(itemStack);

			// Checking if clicked item is not a clue item
			if (!ScrollHelper.isClueScroll(itemStack, nbti) && !ScrollHelper.isMysteryScroll(itemStack, nbti)) {
				return;
			}
		}

		// With only the player's own inventory open, just the crafting slots matter
		if (player.getOpenInventory().getType() == InventoryType.CRAFTING) {
			if (event.getSlotType() != SlotType.CRAFTING) {
				return;
			}
		}

		Inventory inventory = event.getClickedInventory();

		if (onlyShiftClick) {
			// For a shift click the destination is the view's top inventory, not the clicked one,
			// since that is where the item would go.
			inventory = event.getView().getTopInventory();
		}

		// A click outside the window has no clicked inventory, and nothing is blocked then.
		if (inventory == null || inventory.getType() == null) {
			return;
		}

		// The switch relies on fall-through. A player inventory that is a CraftingInventory breaks
		// out and is blocked, and any other player inventory falls into the allowed container
		// cases. Every unlisted type, such as crafting or furnace, reaches the cancel below.
		switch (inventory.getType().toString().toLowerCase()) {
			case "player":
				if (inventory instanceof CraftingInventory) {
					break;
				}
			case "chest":
			case "ender_chest":
			case "shulker_box":
			case "barrel":
				return;
		}

		event.setCancelled(true);
		event.setResult(Result.DENY);
		this.messenger.sendObjectToSender(player, Messages.CANNOT_MOVE_ITEM);
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryDrag(InventoryDragEvent event) {
		if (!(event.getWhoClicked() instanceof Player)) {
			return;
		}

		Player player = (Player)event.getWhoClicked();
		// getOldCursor is the cursor stack from before the drag, which is the item being spread
		// over the slots.
		ItemStack itemStack = event.getOldCursor();

		// Checking if player clicks some type of item
		if (itemStack == null || itemStack.getType() == Material.AIR) {
			return;
		}

		NBTItem nbti = new NBTItem(itemStack);

		// Checking if dragged item is not a clue item
		if (!ScrollHelper.isClueScroll(itemStack, nbti) && !ScrollHelper.isMysteryScroll(itemStack, nbti)) {
			return;
		}

		Inventory inventory = event.getInventory();

		if (inventory == null || inventory.getType() == null) {
			return;
		}

		// Only drags touching the crafting grid or its result slot matter
		if (inventory.getType().toString().equalsIgnoreCase("crafting")) {
			boolean result = true;

			// Raw slots 0 to 4 of the player's own crafting view are the result slot and the 2x2
			// grid. If no dragged slot falls among them, the drag lands only in the inventory and
			// is allowed.
			for (int index : event.getRawSlots()) {
				if (index <= 4) {
					result = false;
					break;
				}
			}

			if (result) {
				return;
			}
		}
		else if (inventory.getType().toString().equalsIgnoreCase("workbench")) {
			boolean result = true;

			// In a crafting table view, raw slots 0 to 9 are the result slot and the 3x3 grid. For
			// example, a drag over raw slots 12 and 20 touches neither and returns here.
			for (int index : event.getRawSlots()) {
				if (index <= 9) {
					result = false;
					break;
				}
			}

			if (result) {
				return;
			}
		}

		// Same fall-through rules as the click handler: a crafting or workbench drag that reaches
		// this point touches the grid and is cancelled.
		switch (inventory.getType().toString().toLowerCase()) {
			case "player":
				if (inventory instanceof CraftingInventory) {
					break;
				}
			case "chest":
			case "ender_chest":
			case "shulker_box":
			case "barrel":
				return;
		}

		event.setCancelled(true);
		event.setResult(Result.DENY);
		this.messenger.sendObjectToSender(player, Messages.CANNOT_MOVE_ITEM);
	}
}
