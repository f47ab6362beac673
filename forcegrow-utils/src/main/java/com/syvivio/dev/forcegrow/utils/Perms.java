/*
 * Holds one Bukkit Permission constant per permission node, created once at class load, covering
 * update checks and forcing each of five crops.
 */
package com.syvivio.dev.forcegrow.utils;

import org.bukkit.permissions.Permission;

public class Perms {
	public final static Permission canCheckForUpdates = new Permission("forcegrow.updates");
	/**
	 * Each crop gets its own node under the forcegrow.force prefix.
	 */
	public final static Permission canForceMelon = new Permission("forcegrow.force.melon");
	public final static Permission canForcePumpkin = new Permission("forcegrow.force.pumpkin");
	public final static Permission canForceNetherWart = new Permission("forcegrow.force.netherwart");
	public final static Permission canForceCactus = new Permission("forcegrow.force.cactus");
	public final static Permission canForceSugarCane = new Permission("forcegrow.force.sugarcane");
	
}
