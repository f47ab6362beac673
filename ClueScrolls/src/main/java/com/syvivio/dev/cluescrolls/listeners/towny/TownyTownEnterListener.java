/*
 * Reports a player entering a town to the inherited track method. It passes the town name and the
 * player's current world, and skips events that carry no town.
 */
package com.syvivio.dev.cluescrolls.listeners.towny;

import com.syvivio.dev.towny.event.BasicTownEvent;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyTownEnterListener extends ClueHandler implements Listener {

    public TownyTownEnterListener() {
        super("towny_townenter", ClueSettings.TOWNY, null, new ConfigEntry[] {new ConfigEntry("town", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, TownyHook.class);
    }

    @EventHandler
    public void onTownEnter(final BasicTownEvent event) {
        if (event.getTown() == null)
            return;
        // Unlike the create listeners, the player comes straight from the event, so no name lookup
        // or online check is made.
        final Player player = event.getPlayer();
        final String town = event.getTown().getName();
        final String world = player.getWorld().getName();
        // Key names mirror the constructor's config entries "town" and "world".
        this.track(player, town, world, new KeyValue("town", town), new KeyValue("world", world));
    }
}
