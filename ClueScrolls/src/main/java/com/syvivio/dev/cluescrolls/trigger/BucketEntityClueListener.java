/*
 * Reports a player capturing an entity in a bucket, passing the entity type and world to track as
 * bucketentity progress.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEntityEvent;

public class BucketEntityClueListener extends ClueHandler implements Listener {
	public BucketEntityClueListener() {
		super("bucketentity", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("world", DataType.STRING)
		}, 1170);
	}
	
	/**
	 * NORMAL priority with ignoreCancelled: a capture cancelled by an earlier handler is skipped,
	 * but one cancelled later at HIGH or above is still counted.
	 */
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
	public void onBucketEntity(PlayerBucketEntityEvent event) {
		final Player player = event.getPlayer();
		final Entity entity = event.getEntity();
		// Without an entity there is no type to report, so nothing is tracked.
		if(entity == null) return;
		
		super.track(player, null, null,
				new KeyValue("entitytype", entity.getType().name()),
				new KeyValue("world", player.getWorld().getName())
				);
	}
}
