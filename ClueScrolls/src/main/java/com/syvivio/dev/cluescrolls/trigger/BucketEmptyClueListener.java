/*
 * Reports a player emptying a bucket as bucketempty progress, keyed by what the bucket held and by
 * the world.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.materials.ContentsType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class BucketEmptyClueListener extends ClueHandler implements Listener {
	public BucketEmptyClueListener() {
		super("bucketempty", ClueSettings.BUCKET, null, new ConfigEntry[] {
				new ConfigEntry("bucketcontents", DataType.BUCKET_CONTENTS),
				new ConfigEntry("world", DataType.STRING)
		}, 170);
	}
	
	/**
	 * MONITOR runs after every other priority, and ignoreCancelled drops events that an earlier
	 * handler cancelled, so only emptyings that stand are counted.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBucketEmpty(PlayerBucketEmptyEvent event) {
		final Player player = event.getPlayer();
		final Material bucket = event.getBucket();
		
		final ContentsType content = ContentsType.fromMaterial(bucket);
		// When fromMaterial gives no ContentsType for the bucket material, the event is ignored.
		if(player == null || bucket == null || content == null) return;
		
		// The contents name is both the second track argument and the bucketcontents value; the
		// third argument is the literal "*".
		super.track(player, content.toString(), "*",
				new KeyValue("bucketcontents", content.toString()),
				new KeyValue("world", player.getWorld().getName())
				);
	}
}
