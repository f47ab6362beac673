/*
 * Reports projectile hits by players to the clue tracker, with the projectile type, the target's
 * entity type, whether the hit kills and the shooter's world. It listens for
 * entity-damage-by-entity events at LOW priority and skips cancelled ones. Hits by anything other
 * than a player-fired projectile, or on a target without health, are dropped.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ProjectileHitTrigger extends ClueHandler implements Listener {

	public ProjectileHitTrigger() {
		super("projectileentityhit", null, null, new ConfigEntry[] { new ConfigEntry("projectiletype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("killed", DataType.BOOLEAN),
				new ConfigEntry("world", DataType.STRING) }, 170);
	}
	

	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onProjectileHit(EntityDamageByEntityEvent event) {
		Entity damager = event.getDamager();

		if(damager == null) return;
		if(!(damager instanceof Projectile)) return;

		Projectile projectile = (Projectile) damager;
		// The shooter can be a non-player source such as a dispenser block, so it is checked for
		// Player before the cast.
		if(projectile.getShooter() == null) return;
		if(!(projectile.getShooter() instanceof Player)) return;

		Player player = (Player) projectile.getShooter();

		if(event.getEntity() == null || !(event.getEntity() instanceof Damageable)) return;
		Damageable entity = (Damageable) event.getEntity();
		// The hit counts as a kill when final damage reaches current health, e.g. 4.0 health and
		// 4.0 damage gives 0, so true. This is computed before the damage is applied, and handlers
		// running after LOW priority can still change it.
		boolean killed = (entity.getHealth() - event.getFinalDamage()) <= 0;
		
		// The killed flag is sent as the text "true" or "false" for the BOOLEAN config entry.
		super.track(player, null, null, new KeyValue("projectiletype", projectile.getType().name()),
				new KeyValue("entitytype", entity.getType().name()),
				new KeyValue("killed", killed + ""),
				new KeyValue("world", player.getWorld().getName()));
	}
}
