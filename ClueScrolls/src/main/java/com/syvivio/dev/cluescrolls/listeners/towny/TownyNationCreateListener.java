/*
 * Turns a Towny nation-creation event into a clue-tracking call for the first resident listed in
 * the new nation. The call carries the nation name and the name of the world that player is in.
 * The constructor registers the handler under its id with two string config entries, and the event
 * method supplies values under the same keys.
 */
package com.syvivio.dev.cluescrolls.listeners.towny;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.TownyHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.palmergames.bukkit.towny.event.NewNationEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TownyNationCreateListener extends ClueHandler implements Listener {

    public TownyNationCreateListener() {
        super("towny_nationcreate", ClueSettings.TOWNY, null, new ConfigEntry[] {new ConfigEntry("nation", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, TownyHook.class);
    }

    @EventHandler
    public void onNationCreate(final NewNationEvent event) {
        if (event.getNation() == null)
            return;
        // The first entry of the resident list is taken as the acting player; getPlayerExact
        // returns null unless an online player has exactly that name, so an offline creator is
        // never tracked.
        final Player p = Bukkit.getPlayerExact(event.getNation().getResidents().get(0).getName());
        if (p == null)
            return;
        final String nation = event.getNation().getName();
        final String world = p.getWorld().getName();
        this.track(p, nation, world, new KeyValue("nation", nation), new KeyValue("world", world));
    }
}
