/*
 * Reports a player leaving a town to the inherited track method, passing the town name and the
 * player's current world. Exits typed IGNORED are dropped, as are events without a town.
 */
package com.syvivio.dev.cluescrolls.listeners.towny;

import com.syvivio.dev.towny.TownEventType;
import com.syvivio.dev.towny.event.SimpleTownEvent;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyTownExitListener extends ClueHandler implements Listener {

    public TownyTownExitListener() {
        super("towny_townexit", ClueSettings.TOWNY, null, new ConfigEntry[] {new ConfigEntry("town", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, TownyHook.class);
    }

    @EventHandler
    public void onTownExit(final SimpleTownEvent event) {
        if (event.getTown() == null)
            return;
        // Checked after the null-town guard; either condition ends handling with no tracking call.
        if (event.getType() == TownEventType.IGNORED)
            return;
        final Player player = event.getPlayer();
        final String town = event.getTown().getName();
        final String world = player.getWorld().getName();
        // The world is read from the player at the moment of exit.
        this.track(player, town, world, new KeyValue("town", town), new KeyValue("world", world));
    }
}
