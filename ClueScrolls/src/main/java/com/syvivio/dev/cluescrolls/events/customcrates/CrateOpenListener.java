/*
 * Turns each crate opening reported by the crates plugin into clue progress under the
 * "specializedcrates_opencrate" key. The constructor declares two filter fields. onCrateOpen fills
 * them from the opened crate and passes an opened-crate count to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.events.customcrates;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.SpecializedCratesHook;

import java.lang.reflect.Method;

import me.ztowne13.customcrates.api.CrateOpenEvent;
import me.ztowne13.customcrates.crates.Crate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CrateOpenListener extends ClueHandler implements Listener {

    public CrateOpenListener() {
        super("specializedcrates_opencrate", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("cratename", DataType.STRING),
                        new ConfigEntry("animationtype", DataType.STRING)
                }, 180, SpecializedCratesHook.class);

    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onCrateOpen(CrateOpenEvent e) {
        Player player = e.getPlayer();
        Crate crate = e.getCrate();

        // The opened crate count is only available on some versions, default to one
        int openedCrates = 1;
        // The method is looked up by reflection so the class still loads when the event lacks it.
        // If the method is missing or its result is not an int, the exception is swallowed and the
        // count stays at 1.
        try {
            Method getOpenedCrates = CrateOpenEvent.class.getMethod("getOpenedCratesCount");
            openedCrates = (int) getOpenedCrates.invoke(e);
        } catch (Exception ignored) {}

        // Each key must match a ConfigEntry name declared in the constructor. The animation type
        // is sent as its enum constant name, and the count goes in the third argument.
        super.track(player, null, openedCrates, null, new KeyValue[] {
                new KeyValue("cratename", crate.getName()),
                new KeyValue("animationtype", crate.getSettings().getAnimation().getAnimationType().name())});
    }

}
