/*
 * Turns a MarriageMaster home-set event into clue progress under the key marriagemaster_sethome.
 * The only value reported is the world name. The constructor declares that one accepted config key
 * and ties the handler to MarriageMasterHook, and the listener method passes each event to the
 * inherited track method.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HomeSetEvent;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class HomeSetTrigger extends ClueHandler implements Listener {
    public HomeSetTrigger() {
        // The config key world here must match the key that onHomeSet passes to track.
        super("marriagemaster_sethome", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("world", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    /**
     * The event's MarriagePlayer is resolved to its online Bukkit player before tracking.
     */
    @EventHandler
    public void onHomeSet(HomeSetEvent event) {
        // The world is taken from the new home location, not from the player's current position
        super.track(event.getPlayer().getPlayerOnline(), null, null,
                new KeyValue("world", event.getNewHomeLocation().getWorld().getName()));
    }
}
