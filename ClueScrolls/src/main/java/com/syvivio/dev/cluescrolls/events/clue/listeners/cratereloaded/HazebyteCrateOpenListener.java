/*
 * Counts crate openings from the com.hazebyte.crate.api event set toward the
 * cratereloaded_opencrate trigger. It mirrors CrateReloadedOpenCrateListener line for line, and
 * only the imported packages differ. The handler ignores actions other than OPEN, then reports the
 * crate name and its type, converted with toString, under the cratename and cratetype keys
 * declared in the constructor.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.cratereloaded;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrateReloadedHook;
import com.hazebyte.crate.api.crate.Crate;
import com.hazebyte.crate.api.crate.CrateAction;
import com.hazebyte.crate.api.event.CrateInteractEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Listener for the com.hazebyte.crate.api package. The
 * com.hazebyte.crate.cratereloaded.api package is handled by
 * {@link CrateReloadedOpenCrateListener}
 */
public class HazebyteCrateOpenListener extends ClueHandler implements Listener {

    public HazebyteCrateOpenListener() {
        super("cratereloaded_opencrate", null, null, new ConfigEntry[]{new ConfigEntry("cratename", DataType.STRING),
                new ConfigEntry("cratetype", DataType.STRING)}, 180, CrateReloadedHook.class);
    }

    @EventHandler
    public void onCrateInteract(CrateInteractEvent event) {
        Player player = event.getPlayer();
        if (event.getAction() != CrateAction.OPEN) {
            return;
        }
        Crate crate = event.getCrate();
        String name = crate.getCrateName();
        // The type goes through toString because the cratetype entry is declared as
        // DataType.STRING.
        String crateType = crate.getType().toString();

        super.track(player, null, null, new KeyValue("cratename", name), new KeyValue("cratetype", crateType));
    }
}
