/*
 * Reports a player filling a bucket as bucketfill progress, keyed by the new contents and the
 * world. It mirrors the bucket-empty listener except for where the material is read.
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
import org.bukkit.event.player.PlayerBucketFillEvent;

public class BucketFillClueListener extends ClueHandler implements Listener {
	public BucketFillClueListener() {
		super("bucketfill", ClueSettings.BUCKET, null, new ConfigEntry[] {
				new ConfigEntry("bucketcontents", DataType.BUCKET_CONTENTS),
				new ConfigEntry("world", DataType.STRING)
		}, 170);
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBucketFill(PlayerBucketFillEvent event) {
		final Player player = event.getPlayer();
		// The material comes from the event's item stack, which is the item held after filling, so
		// filling with water yields the filled bucket's material, not the empty bucket's.
		final Material material = event.getItemStack().getType();
		
		final ContentsType content = ContentsType.fromMaterial(material);
		// Handling ends when fromMaterial finds no ContentsType, and also when the player is
		// missing.
		if(player == null || material == null || content == null) return;
		
		super.track(player, content.toString(), "*",
				new KeyValue("bucketcontents", content.toString()),
				new KeyValue("world", player.getWorld().getName())
				);
	}
}
