/*
 * Records a "break" clue event when a player breaks a block. Breaks are skipped when the material
 * is on the configured break blacklist, or when the tool has Silk Touch and settings say to ignore
 * such breaks. Running at MONITOR with ignoreCancelled means only breaks that no earlier listener
 * cancelled get here. The material, block data, coordinates and world then go to the inherited
 * track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BreakTrigger extends ClueHandler implements Listener
{
	public BreakTrigger()
	{
		// Material.values()[0] is the enum's first constant, passed as the default type together
		// with the environment material category.
		super("break", ClueSettings.environmentMaterial, Material.values()[0], new ConfigEntry[]{new ConfigEntry("material", DataType.MATERIAL), new ConfigEntry("blockdata", DataType.NUMBER_BYTE), new ConfigEntry("blockx", DataType.NUMBER_INTEGER), new ConfigEntry("blocky", DataType.NUMBER_INTEGER), new ConfigEntry("blockz", DataType.NUMBER_INTEGER), new ConfigEntry("world", DataType.STRING)}, 170);
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();

		// Check if IgnoredBlocks contains a block
		Material breakMaterial = event.getBlock().getType();
		// A blacklisted material ends the handler before the tool is looked at, so nothing is
		// tracked for it.
		if(ClueScrolls.get().getSettings().blockBreakBlacklist.contains(breakMaterial))
			return;

		// Check if the tool has silk touch
		ItemStack toolStack = player.getItemInHand();
		boolean hasEnchant = false;
		// getEnchantmentLevel returns 0 when the enchantment is absent, so any Silk Touch level
		// sets the flag.
		if (toolStack != null && toolStack.getEnchantmentLevel(Enchantment.SILK_TOUCH) > 0)
			hasEnchant = true;

		// Skip silk touch breaks when configured to ignore them
		if(hasEnchant)
		{
			// When ignoreSilkTouch is off, Silk Touch breaks fall through and are tracked like any
			// other.
			if(ClueScrolls.get().getSettings().ignoreSilkTouch)
			{
				return;
			}
		}

		// Trigger event
		super.track(player, breakMaterial, event.getBlock().getData() + "",
			new KeyValue("material", breakMaterial.toString()),
			new KeyValue("blockdata", event.getBlock().getData() + ""),
			new KeyValue("blockx", event.getBlock().getLocation().getBlockX() + ""),
			new KeyValue("blocky", event.getBlock().getLocation().getBlockY() + ""),
			new KeyValue("blockz", event.getBlock().getLocation().getBlockZ() + ""),
			new KeyValue("world", event.getBlock().getLocation().getWorld().getName()));
	}
}
