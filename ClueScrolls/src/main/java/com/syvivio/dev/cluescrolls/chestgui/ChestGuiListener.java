package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.common.inventory.InventoryGuiListener;
import com.syvivio.dev.cluescrolls.common.text.MessageSender;
import com.syvivio.dev.cluescrolls.common.util.PlayerPermissions;
import com.syvivio.dev.cluescrolls.database.model.ClueInventory;
import com.syvivio.dev.cluescrolls.lang.Messages;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the clue chest limited to clue items and to the slots the player's permission allows.
 */
class ChestGuiListener extends InventoryGuiListener
{
	private final ChestStorage storage;
	private final MessageSender chestManager;

	protected ChestGuiListener(MessageSender chestManager, ChestStorage storage)
	{
		this.chestManager = chestManager;
		this.storage = storage;
	}

	@Override
	public void open(Player player)
	{
		ClueInventory chest;

		// If loading fails, the player is told and no inventory opens.
		try
		{
			chest = storage.getChest(player);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			chestManager.sendMessageObject(player, Messages.CHEST_LOAD_FAILED);
			return;
		}

		// Resize the chest when the permitted size changed
		int chestSize = PlayerPermissions.getPermissionValue(player, "cluescrolls.chestsize");
		// When the permission value differs from the stored slot count, the chest is rebuilt at
		// the new size. Its current items are passed back in.
		if(chestSize != chest.slots)
		{
			chest.open(player, chestSize, chest.getItems());
		}
		
		this.prepare(player);
		player.openInventory(chest.getInventory());
	}

	@Override
	protected void onClick(Player player, InventoryClickEvent e)
	{
		// Get the clicked inventory and ensure the player clicked inside it
		if (e.getClickedInventory() == null) return;

		// Check to see if the player clicked inside the top inventory (the chest)
		// and get the item the player is trying to press onto the chest, and
		// also get the item currently on the slot they are trying to place their
		// item on top of
		boolean intopinventory = e.getView().getTopInventory() == e.getClickedInventory();
		ItemStack cursor = e.getCursor();
		ItemStack current = e.getCurrentItem();

		// Deny clicks on slots beyond the amount of allowed slots, even for
		// clue items
		try
		{
			// Slots are zero-based. With 9 permitted slots, indices 0 to 8 are usable and a click
			// on 9 or above is refused. If the chest cannot be loaded, this check is skipped and
			// the click goes on.
			if(intopinventory && e.getSlot() > this.storage.getChest(player).slots - 1)
			{
				e.setCancelled(true);
				e.setResult(Result.DENY);
				chestManager.sendMessageObject(player, Messages.SLOT_LOCKED);
				return;
			}
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
	
		// Check to see if the player is placing a clue item or clicking in the bottom inventory
		if((cursor != null) && (cursor.getType() != Material.AIR) &&
		   ScrollHelper.isClueScroll(cursor, new NBTItem(cursor))  ||
		   !intopinventory)
		{
			// Check to see if the player is shift clicking an item into the top inventory
			if(e.isShiftClick() && !intopinventory)
			{
				// A shift-click in the bottom inventory moves the clicked item into the chest, so
				// the item checked is the current one, not the cursor. Empty and non-clue items
				// are refused.
				if((current == null) ||
				   (current.getType() == Material.AIR) ||
				   !ScrollHelper.isClueScroll(current, new NBTItem(current)))
				{
					// Cancel it if it is
					e.setCancelled(true);
					e.setResult(Result.DENY);
					
					// A message is sent only when a slot item exists. A null slot is refused
					// silently.
					if(current != null)
					{
						chestManager.sendMessageObject(player, Messages.ITEM_NOT_ALLOWED);
					}
					return;
				}
			}
			// Any other click in this branch is allowed.
			return;
		}
		else if((cursor != null) && (cursor.getType() != Material.AIR) && !e.isShiftClick())
		{
			// This is reached only for a click in the chest with a cursor that is not a clue item,
			// because && binds tighter than || in the condition above.
			e.setCancelled(true);
			e.setResult(Result.DENY);
			chestManager.sendMessageObject(player, Messages.ITEM_NOT_ALLOWED);
		}
		else if(intopinventory && e.getHotbarButton() >= 0)
		{
			// A number key swaps the hotbar item into the chest slot, so that item must be a clue item.
			ItemStack hotbar = player.getInventory().getItem(e.getHotbarButton());
			if((hotbar != null) && (hotbar.getType() != Material.AIR) &&
			   !ScrollHelper.isClueScroll(hotbar, new NBTItem(hotbar)))
			{
				e.setCancelled(true);
				e.setResult(Result.DENY);
				chestManager.sendMessageObject(player, Messages.ITEM_NOT_ALLOWED);
			}
		}
	}

	@Override
	protected void onDrag(Player player, InventoryDragEvent e)
	{
		// The total amount of slots in top inventory
		int slots = e.getView().getTopInventory().getSize();

		// The amount of slots the player's permission allows. If the chest cannot be loaded,
		// this limit is not applied.
		int permitted = slots;
		try
		{
			permitted = this.storage.getChest(player).slots;
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}

		// Loop through the slots where the player might have dragged his/her item.
		for (Map.Entry<Integer, ItemStack> slotStack : e.getNewItems().entrySet())
		{
			// Raw slots below the size of the top inventory belong to the chest. Slots from that
			// size upward are the player's own and are not checked. One non-clue item in the chest
			// cancels the whole drag.
			if (slotStack.getKey() < slots && slotStack.getValue() != null && slotStack.getValue().getType() != Material.AIR)
			{
				// Deny drags onto slots beyond the amount of allowed slots, even for clue items
				if(slotStack.getKey() > permitted - 1)
				{
					e.setCancelled(true);
					e.setResult(Result.DENY);
					chestManager.sendMessageObject(player, Messages.SLOT_LOCKED);
					return;
				}
				NBTItem itemnbt = new NBTItem(slotStack.getValue());
				// If the item is not a clue item, cancel the event
				if(!ScrollHelper.isClueScroll(slotStack.getValue(), itemnbt))
				{
					e.setCancelled(true);
					e.setResult(Result.DENY);
					chestManager.sendMessageObject(player, Messages.ITEM_NOT_ALLOWED);
					return;
				}
			}
		}
	}

	/**
	 * The chest is saved asynchronously on every close.
	 */
	@Override
	protected void onClose(Player p)
	{
		// Once the player closes their chest, we want to save it
		storage.savePlayerChestAsync(p);
	}
}
