/*
 * Credits campfire cooking to the player who last put a cookable item onto a campfire. The
 * constructor collects the input material of each campfire recipe the server has. onPlayerInteract
 * tags the clicked campfire with the player's name when they right-click it holding one of those
 * materials while a slot is free. onBlockCook reads that tag when an item finishes cooking and
 * tracks the result material and the world for that player, if they are online.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Campfire;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class CampfireClueListener extends ClueHandler implements Listener {
	public CampfireClueListener() {
		super("campfire", null, null, new ConfigEntry[] {
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("world", DataType.STRING)
		}, 1140);
		
		loadCampfireRecipes();
	}
	
	/**
	 * This initializer runs before the constructor body, so loadCampfireRecipes replaces the set.
	 * Recipes are read only at construction.
	 */
	private Set<Material> campfireInputs = new HashSet<>();
	private static final String CAMPFIRE_METADATA_KEY = "ClueScrolls.campfire";

	@SuppressWarnings("deprecation")
	private void loadCampfireRecipes() {
		campfireInputs = new HashSet<>();
		
		Iterator<Recipe> it = Bukkit.recipeIterator();
		while(it.hasNext()) {
			Recipe recipe = it.next();
			if(recipe instanceof CampfireRecipe) {
				CampfireRecipe cooking = (CampfireRecipe) recipe;
				// Only the type of each recipe's input item is kept.
				campfireInputs.add(cooking.getInput().getType());
			}
		}
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Block campfire = event.getClickedBlock();
		if(!isCampfire(campfire)) return;
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		// The interaction counts only while at least one of the four slots, 0 to 3, is empty.
		if(!hasEmptySlot((Campfire) campfire.getState())) return;
		final Player player = event.getPlayer();
		
		ItemStack holdingItem = null;
		if(event.getHand() == EquipmentSlot.HAND) {
			holdingItem = player.getInventory().getItemInMainHand();
		}else if(event.getHand() == EquipmentSlot.OFF_HAND) {
			holdingItem = player.getInventory().getItemInOffHand();
		}
		if(holdingItem == null) return;
		
		if(!campfireInputs.contains(holdingItem.getType())) return;
		
		// The tag holds only the latest player's name. It is not removed on cooking, so later
		// cooks on this block keep crediting that player until another player's interaction
		// replaces it.
		campfire.setMetadata(CAMPFIRE_METADATA_KEY, new FixedMetadataValue(ClueScrolls.get(), player.getName()));
	}
	
	private boolean hasEmptySlot(Campfire campfire) {
		return (campfire.getItem(0) == null)
			|| (campfire.getItem(1) == null)
			|| (campfire.getItem(2) == null)
			|| (campfire.getItem(3) == null);
	}
	
	private boolean isCampfire(Block b) {
		if(b == null) return false;
		// Matching by name accepts any material whose name contains CAMPFIRE, such as CAMPFIRE and
		// SOUL_CAMPFIRE.
		if(!b.getType().name().contains("CAMPFIRE")) return false;
		
		return true;
	}
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onBlockCook(BlockCookEvent event) {
		Block cooking = event.getBlock();
		if(!isCampfire(cooking)) return;
		
		if(!cooking.hasMetadata(CAMPFIRE_METADATA_KEY)) return;
		final List<MetadataValue> values = cooking.getMetadata(CAMPFIRE_METADATA_KEY);
		if(values.isEmpty()) return;
		
		// The first metadata value is read as an exact player name; an unknown or offline player
		// gets no credit.
		Player player = Bukkit.getPlayerExact(values.get(0).asString());
		if(player == null || !player.isOnline()) return;
		
		super.track(player, null, null,
				new KeyValue("material", event.getResult().getType().name()),
				new KeyValue("world", player.getWorld().getName())
		);
	}
}
