/*
 * Lets callers tag an entity as spawner-spawned and test that tag later.
 */
package com.syvivio.dev.cluescrolls.spawner;

import org.bukkit.entity.Entity;

public interface SpawnerMarker
{
	public void markFromSpawner(Entity e);
	
	public boolean isFromSpawner(Entity e);
}
