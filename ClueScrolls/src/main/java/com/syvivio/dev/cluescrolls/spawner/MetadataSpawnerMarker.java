/*
 * Marks spawner-spawned entities with Bukkit metadata owned by the plugin, which is not written to
 * disk; isFromSpawner only tests that the key exists and ignores its value.
 */
package com.syvivio.dev.cluescrolls.spawner;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;

public class MetadataSpawnerMarker implements SpawnerMarker
{
	@Override
	public void markFromSpawner(Entity e)
	{
		e.setMetadata("fromSpawner", new FixedMetadataValue(ClueScrolls.get(), true));
	}

	@Override
	public boolean isFromSpawner(Entity e)
	{
		if(e.hasMetadata("fromSpawner"))
		{
			return true;
		}
		
		return false;
	}
}
