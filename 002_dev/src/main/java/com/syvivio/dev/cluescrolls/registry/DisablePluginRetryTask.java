package com.syvivio.dev.cluescrolls.registry;

import org.bukkit.Bukkit;

class DisablePluginRetryTask implements Runnable {
	@Override
	public void run() {
		Bukkit.getPluginManager().disablePlugin(ClueItemUtil.getPlugin());
	}
}
