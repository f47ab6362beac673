/*
 * When run, asks Bukkit's plugin manager to disable the plugin ScrollHelper.getPlugin returns.
 */
package com.syvivio.dev.cluescrolls.util;

import org.bukkit.Bukkit;

class DisablePluginTask implements Runnable {
	@Override
	public void run() {
		Bukkit.getPluginManager().disablePlugin(ScrollHelper.getPlugin());
	}
}
