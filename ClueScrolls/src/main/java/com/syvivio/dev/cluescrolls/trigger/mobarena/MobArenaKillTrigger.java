/*
 * Reports each Mob Arena kill to the inherited track method under the trigger name mobarena_kill,
 * with the killer as the tracked player. The constructor declares four config entries, and the
 * handler sends one string value for each under the same key.
 */
package com.syvivio.dev.cluescrolls.trigger.mobarena;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MobArenaHook;
import com.garbagemule.MobArena.events.ArenaKillEvent;
import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Trigger for when someone kills something in a Mob Arena event
 *
 */
public class MobArenaKillTrigger extends ClueHandler implements Listener {
	public MobArenaKillTrigger() {
		// Each key declared here is also the key of one KeyValue in onArenaKill, so renaming one
		// means renaming the other.
		super("mobarena_kill", null, null, new ConfigEntry[] {
				new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
				new ConfigEntry("entitycustomname", DataType.STRING),
				new ConfigEntry("world", DataType.STRING),
				new ConfigEntry("arenaname", DataType.STRING)
		}, 180, MobArenaHook.class);
	}
	
    /**
     * Fires on every arena kill. Bukkit's getCustomName is null for an unnamed victim, so
     * untranslateColors receives null in that case.
     */
    @EventHandler
    public void onArenaKill(ArenaKillEvent event) {
        Player killer = event.getPlayer();
        Entity killed = event.getVictim();
        Arena arena = event.getArena();
        
        // The entity type is sent as its enum constant name, for example ZOMBIE. The world is the
        // killer's current world, not the victim's.
        super.track(killer, null, null, 
        		new KeyValue("entitytype", killed.getType().toString()), 
        		new KeyValue("entitycustomname", StringUtils2.untranslateColors(killed.getCustomName())), 
        		new KeyValue("arenaname", arena.arenaName()), 
        		new KeyValue("world", killer.getWorld().getName()));
    }

}
