/*
 * Reports a MarriageMaster home teleport as clue progress under marriagemaster_tphome. It gives
 * the world the player is in and the world of the marriage's stored home. The home is read from
 * the marriage data, and the event is skipped when no home is set.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HomeTPEvent;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class HomeTeleportTrigger extends ClueHandler implements Listener {
    public HomeTeleportTrigger() {
        super("marriagemaster_tphome", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("fromworld", DataType.STRING),
                                new ConfigEntry("toworld", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onHomeTeleport(HomeTPEvent event) {
        Player mainPlayer = event.getPlayer().getPlayerOnline();

        // With no home there is no destination world, and getHome().getWorldName() below would
        // throw a NullPointerException.
        if (event.getMarriageData().getHome() == null) {
            return;
        }

        // fromworld is the player's current world when the event runs and toworld is the stored
        // home's world name, so both are equal when the player already stands in the home's world.
        super.track(mainPlayer, null, null,
                new KeyValue("fromworld", mainPlayer.getWorld().getName()),
                new KeyValue("toworld", event.getMarriageData().getHome().getWorldName()));
    }
}
