/*
 * Turns a Towny town-creation event into a clue-tracking call for the town's mayor. The call
 * carries the town name and the mayor's current world. The constructor declares "town" and "world"
 * string entries, and the handler fills those keys.
 */
package com.syvivio.dev.cluescrolls.listeners.towny;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.palmergames.bukkit.towny.event.NewTownEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyTownCreateListener extends ClueHandler implements Listener {

    public TownyTownCreateListener() {
        super("towny_towncreate", ClueSettings.TOWNY, null, new ConfigEntry[] {new ConfigEntry("town", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, TownyHook.class);
    }

    @EventHandler
    public void onTownCreate(final NewTownEvent event) {
        if (event.getTown() == null)
            return;
        // The mayor is treated as the creator; if no online player has exactly the mayor's name,
        // getPlayerExact yields null and nothing is tracked.
        final Player p = Bukkit.getPlayerExact(event.getTown().getMayor().getName());
        if (p == null)
            return;
        final String town = event.getTown().getName();
        final String world = p.getWorld().getName();
        // The town name is passed both positionally and under the "town" key.
        this.track(p, town, world, new KeyValue("town", town), new KeyValue("world", world));
    }
}
