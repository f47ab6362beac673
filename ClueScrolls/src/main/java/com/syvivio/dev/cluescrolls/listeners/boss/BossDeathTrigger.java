/*
 * Turns a Boss plugin death into "boss_death" clue progress when a player made the kill, sending
 * the boss type, custom name, boss name and the killer's world.
 */
package com.syvivio.dev.cluescrolls.listeners.boss;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.BossHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.mineacademy.boss.api.Boss;
import org.mineacademy.boss.api.event.BossDeathEvent;

/**
 * Handles the org.mineacademy.boss.api death event. Other classes register the same "boss_death"
 * name for other Boss API packages.
 */
public class BossDeathTrigger extends ClueHandler implements Listener {
	
	/**
	 * Registers under the name "boss_death" and declares four config entries whose names match the
	 * keys sent in onBossDeath.
	 */
	public BossDeathTrigger() {
		super("boss_death", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("bossname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 180, BossHook.class);
	}
	
	/**
	 * On boss death event.
	 */
	@EventHandler
	public void onBossDeath(BossDeathEvent event) {
		// The Bukkit death event held inside the boss event; the killer passed to track is read
		// from it.
		EntityDeathEvent ede = event.getDeathEvent();
		
		// Deaths without a killing player do not fire.
		if (event.getEntity().getKiller() == null || !(event.getEntity().getKiller() instanceof Player))
			return;
		
		Player p = ede.getEntity().getKiller();
		Boss b = event.getBoss();
		
		// The world value comes from the killer, not the boss, so it names the world the player is
		// in when the kill lands.
		this.track(p, null,
				null,
				new KeyValue("entitytype", b.getType().toString()),
				new KeyValue("entitycustomname", b.getSettings().getCustomName()),
				new KeyValue("bossname", b.getName()),
				new KeyValue("world", p.getWorld().getName()));
		
	}
}
