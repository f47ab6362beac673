/*
 * Tracks the start of each Mob Arena wave for every player in the arena at that moment, under the
 * trigger name mobarena_newwave. Each player gets a separate track call carrying the wave number,
 * the arena name and that player's world, matching the three declared config entries.
 */
package com.syvivio.dev.cluescrolls.trigger.mobarena;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MobArenaHook;
import com.garbagemule.MobArena.events.NewWaveEvent;
import com.garbagemule.MobArena.framework.Arena;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 
 * Trigger used for when a new wave starts in a Mob Arena
 *
 */
public class MobArenaNewWaveTrigger extends ClueHandler implements Listener {
	public MobArenaNewWaveTrigger() {
		super("mobarena_newwave", null, null, new ConfigEntry[] {
				new ConfigEntry("world", DataType.STRING),
				new ConfigEntry("wavenumber", DataType.NUMBER_INTEGER),
				new ConfigEntry("arenaname", DataType.STRING)
		}, 180, MobArenaHook.class);
	}
	
    @EventHandler
    public void onNewWave(NewWaveEvent event) {
        Arena arena = event.getArena();
        
        // The arena's player collection is iterated as plain Objects, and each one is cast to
        // Player. The wave number is turned into a string by concatenation, so wave 5 is sent as
        // "5".
        for(Object p : arena.getPlayersInArena()) {
            Player player = (Player)p;
            super.track(player, null, null, 
            		new KeyValue("wavenumber", event.getWaveNumber() + ""),
            		new KeyValue("arenaname", arena.arenaName()), 
            		new KeyValue("world", player.getWorld().getName())
            );
        }
    }

}
