/*
 * Credits a player for a custom-minion death from RandomPackage's api.events.customboss event
 * under randompackage_miniondeath. It reports entity type, custom name and world. The killer is
 * found through the minion entity's last damage cause. Nothing is tracked unless that cause is a
 * hit from an entity and the hitting entity is itself a Player.
 */
package com.syvivio.dev.cluescrolls.integration.randompackage.miniondeath;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.api.events.customboss.CustomMinionDeathEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class MinionDeathListener extends ClueHandler implements Listener {
	
	public MinionDeathListener() {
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

		// getLastDamageCause may be null or a non-entity cause such as a fall; both fail this test
		// and end the handler.
		if (!(entityDamageEvent instanceof EntityDamageByEntityEvent))
			return;

		Entity damager = ((EntityDamageByEntityEvent) entityDamageEvent).getDamager();
		// Projectiles count as the damager themselves, so a bow kill stops here.
		if (damager == null || !(damager instanceof Player))
			return;
		Player player = (Player) damager;

		// entitytype is the EntityType constant name, for example ZOMBIE.
		String entityType = entity.getType().toString();
		String entityCustomName = StringUtils2.untranslateColors(entity.getCustomName());
		// The world name comes from the killing player's location, not the minion's.
		String world = player.getWorld().getName();

        super.track(player, null, null,
                new KeyValue("entitytype", entityType),
                new KeyValue("entitycustomname", entityCustomName),
                new KeyValue("world", world)
        );

	}
	
}
