/*
 * Reports newly created ASkyBlock islands as clue progress. The constructor declares schematic
 * name and protection size as config keys, and the handler forwards each IslandNewEvent to the
 * inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.triggers.plugins.askyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.ASkyBlockHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.wasteofplastic.askyblock.events.IslandNewEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandCreateListener extends ClueHandler implements Listener{

	public IslandCreateListener() {
		super("askyblock_islandcreate", ClueSettings.TEXT, null, new ConfigEntry[] {
			new ConfigEntry("schematicname", DataType.STRING),
			new ConfigEntry("protectionsize", DataType.NUMBER_INTEGER)			
		}, 170, ASkyBlockHook.class);
	}
	
	@EventHandler
	public void onIslandNew(IslandNewEvent e) {
		// The schematic's name is both the tracked value and the schematicname pair. Protection
		// size is an int turned into text by concatenation, so 100 becomes "100".
		super.track(e.getPlayer(), e.getSchematicName().getName(), "*", new KeyValue("schematicname", e.getSchematicName().getName()),
				new KeyValue("protectionsize", e.getProtectionSize() + ""));
	}
	
}
