/*
 * Turns each CraftExtinguishUseEvent into progress on the craftextinguisher_use clue trigger and
 * reports the world the player is in. The constructor registers the trigger with a single world
 * entry tied to CraftExtinguisherHook, and the handler fills that entry from the event's player.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.craftextinguisher;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CraftExtinguisherHook;
import com.syvivio.dev.craftextinguisher.events.CraftExtinguishUseEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CraftExtinguishUseListener extends ClueHandler implements Listener {

    public CraftExtinguishUseListener() {
        super("craftextinguisher_use", null, null, new ConfigEntry[]{new ConfigEntry("world", DataType.STRING)}, 170, CraftExtinguisherHook.class);
    }

    @EventHandler
    public void onCraftExtinguishUse(CraftExtinguishUseEvent event) {
        Player player = event.getPlayer();
        // The key has to match the ConfigEntry name declared in the constructor.
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
