/*
 * Marks spawner-spawned entities in their persistent data container, which Bukkit saves with the
 * entity, storing the flag as the string "true" and parsing it back.
 */
package com.syvivio.dev.cluescrolls.spawner;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataType;

public class PersistentSpawnerMarker implements SpawnerMarker
{
	public static final NamespacedKey FROM_SPAWNER_KEY = new NamespacedKey(ClueScrolls.get(), "fromspawner");
	
	@Override
	public void markFromSpawner(Entity e)
	{
		// Set the data in the persistent data container
		e.getPersistentDataContainer().set(FROM_SPAWNER_KEY, PersistentDataType.STRING, "true");
	}

	@Override
	public boolean isFromSpawner(Entity e)
	{
		try
		{
			// A missing key gives null, which parseBoolean turns into false; a value of another
			// type under this key makes get throw, and that also ends as false.
			return Boolean.parseBoolean(e.getPersistentDataContainer().get(FROM_SPAWNER_KEY, PersistentDataType.STRING));
		}
		catch(Exception e1)
		{
			return false;
		}
	}
}
