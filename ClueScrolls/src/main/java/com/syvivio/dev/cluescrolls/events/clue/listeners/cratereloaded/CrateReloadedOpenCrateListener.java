/*
 * Counts crate openings from the com.hazebyte.crate.cratereloaded.api event set toward the
 * cratereloaded_opencrate trigger. Every CrateInteractEvent reaches the handler, which drops any
 * action other than OPEN and reports the crate's name and the string form of its type.
 * Registration ties the trigger to CrateReloadedHook with the same name, entries and number as
 * HazebyteCrateOpenListener, so both listeners feed one trigger.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.cratereloaded;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrateReloadedHook;
import com.hazebyte.crate.cratereloaded.api.crate.Crate;
import com.hazebyte.crate.cratereloaded.api.crate.CrateAction;
import com.hazebyte.crate.cratereloaded.api.event.CrateInteractEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listener for the com.hazebyte.crate.cratereloaded.api package. The
 * com.hazebyte.crate.api package is handled by
 * {@link HazebyteCrateOpenListener}
 */
public class CrateReloadedOpenCrateListener extends ClueHandler implements Listener {

    public CrateReloadedOpenCrateListener() {
        super("cratereloaded_opencrate", null, null, new ConfigEntry[]{new ConfigEntry("cratename", DataType.STRING),
                new ConfigEntry("cratetype", DataType.STRING)}, 180, CrateReloadedHook.class);
    }

    @EventHandler
    public void onCrateInteract(CrateInteractEvent event) {
        Player player = event.getPlayer();
        // Any other interaction with a crate returns here without touching clue progress.
        if (event.getAction() != CrateAction.OPEN) {
            return;
        }
        Crate crate = event.getCrate();
        String name = crate.getCrateName();
        String crateType = crate.getType().toString();

        super.track(player, null, null, new KeyValue("cratename", name), new KeyValue("cratetype", crateType));
    }
}
