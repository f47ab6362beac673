package com.syvivio.dev.cluescrolls.spawner;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class SpawnerSpawnListener implements Listener
{
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event)
	{
		// If spawner tracking is disabled, ignore
		if(!ClueScrolls.get().getSettings().detectEntitySpawnType) return;
		
		// If the creature was spawned from something other than a spawner, return
		if(event.getSpawnReason() != SpawnReason.SPAWNER) return;
		
		LivingEntity e = event.getEntity();
		// Mobs are marked only at spawn time. Mobs that spawned while tracking was off stay
		// unmarked.
		ClueScrolls.get().getSpawnerMarker().markFromSpawner(e);
	}
}
