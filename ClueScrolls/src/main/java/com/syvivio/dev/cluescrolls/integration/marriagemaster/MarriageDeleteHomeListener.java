/*
 * Reports deletion of a MarriageMaster marriage home to the "marriagemaster_deletehome" trigger.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HomeDelEvent;

import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageDeleteHomeListener extends ClueHandler implements Listener {
    public MarriageDeleteHomeListener() {
        super("marriagemaster_deletehome", null, null, new ConfigEntry[]{}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onHomeDelete(HomeDelEvent e) {
        // No keys are declared, so the single-argument track form is used and no material, amount
        // or key-value pairs are passed.
        super.track(e.getPlayer().getPlayerOnline());
    }
}
