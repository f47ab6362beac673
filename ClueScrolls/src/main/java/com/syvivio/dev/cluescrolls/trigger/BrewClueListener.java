/*
 * Awards brew progress when a player takes a freshly brewed potion out of a brewing stand. onBrew
 * marks each filled slot of the stand block with per-slot metadata. onInventoryClick, on a click
 * in slots 0 to 2 that can really move the item, reads the potion's base type, material, colour
 * and display name, then consumes that slot's marker before calling track. The block metadata is
 * the only state the two handlers share, so a brew must come before a pickup can count.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class BrewClueListener extends ClueHandler implements Listener {
	public BrewClueListener() {
		// These five keys are the same strings used as KeyValue keys when onInventoryClick calls
		// track.
		super("brew", null, null, new ConfigEntry[] {
				new ConfigEntry("potiontype", DataType.POTION_TYPE),
				new ConfigEntry("material", DataType.MATERIAL),
				new ConfigEntry("itemdata", DataType.STRING),
				new ConfigEntry("itemname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 190);
	}
	
	@EventHandler
	public void onBrew(BrewEvent event) {
		// The handler is registered without ignoreCancelled, so a cancelled brew is filtered here
		// instead.
		if(event.isCancelled()) return;
		
		final Block block = event.getBlock();
		// The loop covers every slot in the event's contents, not just the three potion slots. A
		// filled slot gets its marker and an empty one loses it, so a slot emptied since an
		// earlier brew stops counting.
		for(int i=0; i<event.getContents().getContents().length; i++) {
			if(event.getContents().getContents()[i] == null) {
				block.removeMetadata("ClueScrolls.brewClue.occupied."+i, ClueScrolls.get());
			} else {
				block.setMetadata("ClueScrolls.brewClue.occupied."+i, new FixedMetadataValue(ClueScrolls.get(), true));
			}
		}
		boolean[] occupied = new boolean[3];
		for(int i=0;i<3;i++) {
			occupied[i] = block.hasMetadata("ClueScrolls.brewClue.occupied."+i);
		}
	}
	
	/**
	 * Cursor items are compared by material name; AIR is listed so that an empty cursor passes the
	 * check.
	 */
	private static final List<String> potionSlotMaterials = Arrays.asList("AIR", "POTION", "SPLASH_POTION", "LINGERING_POTION", "GLASS_BOTTLE");
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onInventoryClick(InventoryClickEvent event) {
		if(!(event.getWhoClicked() instanceof Player)) return;
		if(!(event.getClickedInventory() instanceof BrewerInventory)) return;
		
		BrewerInventory inv = (BrewerInventory) event.getClickedInventory();
		if(event.getSlot() < 0 || event.getSlot() > 2) return; // must modify a potion slot
		ItemStack clicked = event.getCurrentItem();
		if(clicked == null || clicked.getType() == Material.AIR) return; // must click on an item
		
		final Player clicker = (Player) event.getWhoClicked();
		
		if(event.isShiftClick()) {
			// firstEmpty returns -1 when the player has no free slot, so the shift-click cannot
			// move the potion and nothing is tracked.
			if(clicker.getInventory().firstEmpty() == -1) return; // inventory full
		} else {
			if(event.getCursor() != null && !potionSlotMaterials.contains(event.getCursor().getType().name())) return; // cursor item must fit a potion slot
		}
		
		if(ServerVersion.isAtLeast(9)) {
			// Items in slots 0 to 2 without PotionMeta, such as glass bottles, are skipped.
			if(!(clicked.getItemMeta() instanceof PotionMeta)) return;
			PotionMeta meta = (PotionMeta) clicked.getItemMeta();
			final PotionData data = meta.getBasePotionData();
			final boolean extended = data.isExtended();
			final boolean upgraded = data.isUpgraded();
			
			final Material itemType = clicked.getType();
			final PotionType type = data.getType();
			
			String colorData = null, color = null;
			if(ServerVersion.isAtLeast(11) && meta.hasColor()) {
				// colorData is the decimal RGB value passed as itemdata: a pure red colour
				// 0xFF0000 becomes "16711680".
				colorData = meta.getColor().asRGB()+"";
				color = "#"+Integer.toHexString(meta.getColor().asRGB()).toUpperCase();
			}
			// Only a potion that the stand's last brew left in this slot counts, and only once.
			final Block stand = ((BlockState) inv.getHolder()).getBlock();
			if(!stand.hasMetadata("ClueScrolls.brewClue.occupied."+event.getSlot())) return;
			stand.removeMetadata("ClueScrolls.brewClue.occupied."+event.getSlot(), ClueScrolls.get());
			super.track(clicker, null, null, new KeyValue("potiontype", type.name()), new KeyValue("material", itemType.name()),
					new KeyValue("itemdata", colorData), new KeyValue("itemname", meta.getDisplayName()), new KeyValue("world", clicker.getWorld().getName()));
		}
	}
	
}
