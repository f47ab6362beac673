package com.syvivio.dev.MultipleInventories;

import com.syvivio.dev.MultipleInventories.listeners.PlayerListeners;

import org.bukkit.plugin.java.JavaPlugin;

public class MultipleInventories extends JavaPlugin {

	private static MultipleInventories instance;

	public static MultipleInventories get() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Set first: FileUtils reads the instance when it is first loaded.
		instance = this;
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new PlayerListeners(), this);
	}
}
