/*
 * Runs ChestStorage.saveAllChests as a Bukkit task and logs the count it returns with the elapsed
 * time, for example "Auto saved 12 chest inventories in 40ms".
 */
package com.syvivio.dev.cluescrolls.chestgui;

import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import org.bukkit.scheduler.BukkitRunnable;

class AutoSaveTask extends BukkitRunnable
{
	private final ChestStorage storage;

	protected AutoSaveTask(ChestStorage storage)
	{
		this.storage = storage;
	}

	@Override
	public void run()
	{
		long startTime = System.currentTimeMillis();
		int saved = storage.saveAllChests();

		long endTime = System.currentTimeMillis();
		ScrollHelper.logInfo(String.format("Auto saved %d chest inventories in %dms", saved, endTime - startTime));
	}
}
