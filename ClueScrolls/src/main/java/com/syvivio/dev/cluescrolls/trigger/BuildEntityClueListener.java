/*
 * Credits a player with buildentity progress when a mob is spawned by building, such as a golem.
 * onBlockPlace stores each player's last placed block in a cache whose entries expire 50 ms after
 * writing. onCreatureSpawn, for BUILD_ spawn reasons, picks the player whose recent placement lies
 * closest to the spawn and tracks the entity type, custom name and world for them.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class BuildEntityClueListener extends ClueHandler implements Listener {
	
	public BuildEntityClueListener() {
		super("buildentity", null, null, new ConfigEntry[] {
			new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
			new ConfigEntry("entitycustomname", DataType.STRING),
			new ConfigEntry("world", DataType.STRING)
		}, 170);
	}

	// last placed block per player, kept briefly to attribute build spawns
	private final Cache<Player, Location> recentPlacements = CacheBuilder.newBuilder()
			.expireAfterWrite(50L, TimeUnit.MILLISECONDS).build();
	
	@EventHandler
	public void onBlockPlace(final BlockPlaceEvent event) {
		final Player player = event.getPlayer();
		final Location loc = event.getBlock().getLocation();
		recentPlacements.put(player, loc);
	}
	
	@EventHandler
	public void onCreatureSpawn(final CreatureSpawnEvent event) {
		// Spawns with other reasons, such as natural or spawner spawns, are skipped.
		if(!event.getSpawnReason().name().startsWith("BUILD_")) return;
		final Player player = findNearestPlayer(event.getLocation(), 10);
		if(player == null) return;
		
		super.track(player, null, null,
			new KeyValue("entitytype", event.getEntityType().toString()),
			new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName())),
			new KeyValue("world", player.getWorld().getName())
		);
	}
	
	/**
	 * Only players in the spawn's world who have a live cache entry are considered.
	 * distanceSquared is compared with maxDist itself, so with 10 a placement 3 blocks away
	 * (squared 9) qualifies and one 4 blocks away (squared 16) does not. The closest qualifying
	 * player is returned, or null if there is none.
	 */
	private Player findNearestPlayer(Location loc, int maxDist) {
		Player nearest = null;
		double bestDist = maxDist;
		
		for(Player player : loc.getWorld().getPlayers()) {
			Location recent = recentPlacements.getIfPresent(player);
			if(recent == null) continue;
			
			if(loc.getWorld() == recent.getWorld()) {
				double dist = loc.distanceSquared(recent);
				if(dist < bestDist && dist < maxDist) {
					nearest = player;
					bestDist = dist;
				}
			}
		}
		
		return nearest;
	}
	
}
