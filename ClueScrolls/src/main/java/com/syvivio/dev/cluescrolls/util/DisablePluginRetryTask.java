/*
 * Runnable that disables the plugin from ScrollHelper.getPlugin through Bukkit's plugin manager.
 */
package com.syvivio.dev.cluescrolls.util;

import org.bukkit.Bukkit;

class DisablePluginRetryTask implements Runnable {
	@Override
	public void run() {
		Bukkit.getPluginManager().disablePlugin(ScrollHelper.getPlugin());
	}
}
