/*
 * Reports projectiles launched by players to the clue tracker, with the projectile's entity type
 * and the shooter's world. It listens for launch events and ignores cancelled ones. Launches with
 * no shooter, or a shooter that is not a player, such as a dispenser or a mob, are dropped before
 * tracking.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class ProjectileLaunchTrigger extends ClueHandler implements Listener {

	public ProjectileLaunchTrigger() {
		super("projectilelaunch", null, null, new ConfigEntry[] { new ConfigEntry("projectiletype", DataType.ENTITY_TYPE),
				new ConfigEntry("world", DataType.STRING) }, 170);

	}
	

	@EventHandler(ignoreCancelled = true)
	public void onProjectileLaunch(ProjectileLaunchEvent event) {
		Projectile projectile = event.getEntity();
		if (projectile == null || event.getEntity().getShooter() == null) return;

		if(!(projectile.getShooter() instanceof Player)) return;
		Player p = (Player)projectile.getShooter();
		
		super.track(p, null, null, new KeyValue("projectiletype", projectile.getType().toString()),
				new KeyValue("world", p.getWorld().getName()));
	}
}
