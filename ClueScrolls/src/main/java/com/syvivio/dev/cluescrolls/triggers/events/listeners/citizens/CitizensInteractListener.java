/*
 * Turns Citizens NPC left and right clicks into clue progress under the trigger name
 * citizens_interact. The constructor declares six config keys. Each handler reads the clicker and
 * the clicked NPC, skips NPCs that have no entity, then passes one KeyValue per declared key to
 * ClueHandler.track. Both handlers send the same keys with the same values, so a clue on this
 * trigger cannot tell a left click from a right click.
 */
package com.syvivio.dev.cluescrolls.triggers.events.listeners.citizens;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CitizensHook;

import net.citizensnpcs.api.event.NPCLeftClickEvent;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listens to Citizens npc events.
 */
public class CitizensInteractListener extends ClueHandler implements Listener {
	/**
	 * Constructor. Create a new instance of the class.
	 */
	public CitizensInteractListener() {
		// Each ConfigEntry name here must match a KeyValue name sent by the handlers. id is
		// declared as an integer but sent as text, so NPC id 12 arrives as "12".
		super("citizens_interact", null, null, new ConfigEntry[] { 
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE), new ConfigEntry("entitycustomname", 
				DataType.STRING), new ConfigEntry("world", DataType.STRING), new ConfigEntry("id", 
				DataType.NUMBER_INTEGER), new ConfigEntry("name", DataType.STRING), 
				new ConfigEntry("fullname", DataType.STRING) }, 170, CitizensHook.class);
	}

	/**
	 * Passes the clicked npc's data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
	@EventHandler
	public void onNpcLeftClick(NPCLeftClickEvent event) {
		Player clicker = event.getClicker();
		NPC npc = event.getNPC();
		Entity entity = npc.getEntity();
		// The entity type and custom name are read from this entity, so a click on an NPC without
		// one is ignored and nothing is tracked.
		if (entity == null) {
			return;
		}

		int id = npc.getId();
		String name = npc.getName();
		String fullName = npc.getFullName();

		// The world comes from the clicker, not from the NPC's location, and the custom name goes
		// through StringUtils2.untranslateColors before it is passed on.
		super.track(clicker, null, null, new KeyValue("entitytype", entity.getType().toString()), new KeyValue(
				"entitycustomname", StringUtils2.untranslateColors(entity.getCustomName())), new KeyValue("world", clicker
				.getWorld().getName()), new KeyValue("id", id + ""), new KeyValue("name", name), new KeyValue(
				"fullname", fullName));
	}

	/**
	 * Passes the clicked npc's data to the clue trigger.
	 * 
	 * @param event
	 *            The event that was triggered.
	 */
	@EventHandler
	public void onNpcRightClick(NPCRightClickEvent event) {
		Player clicker = event.getClicker();
		NPC npc = event.getNPC();
		Entity entity = npc.getEntity();
		// This guard matches the one in the left-click handler, and the two bodies must stay in
		// step if a key is added or renamed.
		if (entity == null) {
			return;
		}

		int id = npc.getId();
		String name = npc.getName();
		String fullName = npc.getFullName();

		super.track(clicker, null, null, new KeyValue("entitytype", entity.getType().toString()), new KeyValue(
				"entitycustomname", StringUtils2.untranslateColors(entity.getCustomName())), new KeyValue("world", clicker
				.getWorld().getName()), new KeyValue("id", id + ""), new KeyValue("name", name), new KeyValue(
				"fullname", fullName));
	}
}
