/*
 * Tracks player kills of RandomPackage custom bosses under the trigger name
 * randompackage_bossdeath, using the CustomBossDeathEvent from the event.mob package. The handler
 * finds the killer through the boss entity's last damage cause and tracks the kill only when that
 * damager is a player. It sends the entity type, the custom name without colour codes and the
 * killer's world.
 */
package com.syvivio.dev.cluescrolls.trigger.randompackage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.event.mob.CustomBossDeathEvent;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * 
 * Trigger for when someone kills a custom boss created by the customboss option in RandomPackage.
 *
 */
public class RandomPackageBossDeathEventTrigger extends ClueHandler implements Listener  {
	public RandomPackageBossDeathEventTrigger() {
		super("randompackage_bossdeath", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 180, RandomPackageHook.class);
	}
	
    @EventHandler
    public void onCustomBossDeathEvent(CustomBossDeathEvent event) {
        Entity e = event.boss.entity;
        EntityDamageEvent test = e.getLastDamageCause();
        // The handler stops here without tracking when there is no recorded damage cause, or when
        // the cause was not dealt by an entity, such as fire or a fall.
        if(!(test instanceof EntityDamageByEntityEvent)) return;
        Entity damager = ((EntityDamageByEntityEvent) test).getDamager();
        // Bukkit names the projectile as the damager for a ranged hit, so a boss finished by an
        // arrow is not credited to anyone.
        if(damager != null && damager instanceof Player) {
        	Player killer = (Player) damager;
        	super.track(killer, null, null, new KeyValue("entitytype", e.getType().toString()), new KeyValue("entitycustomname", StringUtils2.untranslateColors(e.getCustomName())), new KeyValue("world", killer.getWorld().getName()));
        }
    }
}
