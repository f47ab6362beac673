/*
 * Works like RandomPackageBossDeathEventTrigger, with the same trigger name and config entries,
 * but listens to the CustomBossDeathEvent in the api.events.customboss package. The killer comes
 * from the boss entity's last damage cause. The kill is tracked only when that damager is a
 * player, with the entity type, the custom name without colour codes and the killer's world.
 */
package com.syvivio.dev.cluescrolls.trigger.randompackage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.RandomPackageHook;

import me.randomhashtags.randompackage.api.events.customboss.CustomBossDeathEvent;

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
public class RandomPackageBossDeathTrigger extends ClueHandler implements Listener  {
	public RandomPackageBossDeathTrigger() {
		super("randompackage_bossdeath", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING)
		}, 180, RandomPackageHook.class);
	}
	
    @EventHandler
    public void onCustomBossDeath(CustomBossDeathEvent event) {
        Entity e = event.boss.entity;
        EntityDamageEvent test = e.getLastDamageCause();
        // A null last damage cause also fails this instanceof test. Bosses with no recorded cause,
        // or with a cause not dealt by an entity, are therefore skipped.
        if(!(test instanceof EntityDamageByEntityEvent)) return;
        Entity damager = ((EntityDamageByEntityEvent) test).getDamager();
        // Only a direct player hit counts here, because Bukkit reports the projectile itself as
        // the damager for ranged hits.
        if(damager != null && damager instanceof Player) {
        	Player killer = (Player) damager;
        	
        	super.track(killer, null, null, 
        			new KeyValue("entitytype", e.getType().toString()), 
        			new KeyValue("entitycustomname", StringUtils2.untranslateColors(e.getCustomName())), 
        			new KeyValue("world", killer.getWorld().getName()));

        }
    }
	
    
}
