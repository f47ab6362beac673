/*
 * Credits a player for a RandomPackage custom-minion death (event.mob package) under
 * randompackage_miniondeath. It records the minion's entity type, its custom name and a world
 * name. The handler works back from the minion's last damage cause to find the killer. It gives up
 * unless a player struck the final blow directly.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.miniondeath;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.event.mob.CustomMinionDeathEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Listener for the alternate RandomPackage event API.
 */
public class MinionDeathAltListener extends ClueHandler implements Listener {
	
	public MinionDeathAltListener() {
		super(
                "randompackage_miniondeath",
				null,
				null,
				new ConfigEntry[] {
						new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
						new ConfigEntry("entitycustomname", DataType.STRING),
						new ConfigEntry("world", DataType.STRING)
				},
				180,
				RandomPackageHook.class
		);
	}

	@EventHandler
	public void onMinionDeath(CustomMinionDeathEvent event) {
		Entity entity = event.minion.entity;
		EntityDamageEvent entityDamageEvent = entity.getLastDamageCause();

		// A null cause also fails instanceof, so deaths with no recorded damage, or from fire,
		// falling and the like, are ignored.
		if (!(entityDamageEvent instanceof EntityDamageByEntityEvent)) return;

		Entity damager = ((EntityDamageByEntityEvent) entityDamageEvent).getDamager();
		// An arrow kill has the Arrow as damager, not the shooter, so ranged kills are not
		// tracked.
		if (damager == null || !(damager instanceof Player)) return;
		Player player = (Player) damager;

		String entityType = entity.getType().toString();
		String entityCustomName = StringUtils2.untranslateColors(entity.getCustomName());
		// The world is read from the player, not from the minion.
		String world = player.getWorld().getName();

        super.track(player, null, null,
                new KeyValue("entitytype", entityType),
                new KeyValue("entitycustomname", entityCustomName),
                new KeyValue("world", world)
        );

	}
	
}
