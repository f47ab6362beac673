/*
 * Reports a player leaving a nation to the inherited track method, passing the nation name and the
 * player's current world. The handler skips exits whose event type is IGNORED and events that
 * carry no nation.
 */
package com.syvivio.dev.cluescrolls.listeners.towny;

import com.syvivio.dev.towny.TownEventType;
import com.syvivio.dev.towny.event.NationExitEvent;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyNationExitListener extends ClueHandler implements Listener {

    public TownyNationExitListener() {
        super("towny_nationexit", ClueSettings.TOWNY, null, new ConfigEntry[] {new ConfigEntry("nation", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, TownyHook.class);
    }

    @EventHandler
    public void onNationExit(final NationExitEvent event) {
        if (event.getNation() == null)
            return;
        // Both guards run before any player data is read, so an ignored or nation-less exit never
        // reaches track.
        if (event.getType() == TownEventType.IGNORED)
            return;
        final Player player = event.getPlayer();
        final String nation = event.getNation().getName();
        final String world = player.getWorld().getName();
        // The world comes from the player's location when the event fires, not from the nation.
        this.track(player, nation, world, new KeyValue("nation", nation), new KeyValue("world", world));
    }
}
