/*
 * Credits every survivor with the trigger named mobarena_complete when a Mob Arena arena is
 * completed. Each survivor is passed to the inherited track method along with the arena name and
 * that survivor's own world. These keys match the two config entries declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.trigger.mobarena;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MobArenaHook;
import com.garbagemule.MobArena.events.ArenaCompleteEvent;
import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Trigger used for when someone completes a Mob Arena event.
 *
 */
public class MobArenaCompleteTrigger extends ClueHandler implements Listener {
	public MobArenaCompleteTrigger() {
		super("mobarena_complete", null, null, new ConfigEntry[] {
				new ConfigEntry("world", DataType.STRING),
				new ConfigEntry("arenaname", DataType.STRING)
		}, 180, MobArenaHook.class);
	}
	
    @EventHandler
    public void onArenaComplete(ArenaCompleteEvent event) {
        // Each survivor gets its own track call, so an arena that finishes with no survivors
        // tracks nothing.
        for(Player winner : event.getSurvivors()) {
            Arena arena = event.getArena();

            super.track(winner, null, null, 
            		new KeyValue("arenaname", arena.arenaName()),
            		new KeyValue("world", winner.getWorld().getName()));        
        }
    }
}
