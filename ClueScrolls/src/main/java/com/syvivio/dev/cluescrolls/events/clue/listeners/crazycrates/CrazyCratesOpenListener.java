/*
 * Reports each CrazyCrates prize event as a crazycrates_opencrate step that carries the crate name
 * and crate type. The handler first reads both through the event's Crate object. If anything in
 * that path throws, it falls back to the event's own crate name and a reflective getCrateType
 * call. Only when that reflective call also fails does the event end without being tracked.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.crazycrates;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.CrazyCratesHook;

import java.lang.reflect.InvocationTargetException;

import me.badbones69.crazycrates.api.events.PlayerPrizeEvent;
import me.badbones69.crazycrates.api.objects.Crate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CrazyCratesOpenListener extends ClueHandler implements Listener {

    public CrazyCratesOpenListener() {
        super("crazycrates_opencrate", null, null, new ConfigEntry[]{new ConfigEntry("cratename", DataType.STRING),
                new ConfigEntry("cratetype", DataType.STRING)}, 180, CrazyCratesHook.class);
    }

    @EventHandler
    public void onPlayerPrize(PlayerPrizeEvent event) {
        Player player = event.getPlayer();
        String crate = null;
        String type = null;
        // Any exception here, including a NullPointerException when getCrate or getCrateType
        // returns null, sends control to the fallback below.
        try {
            Crate crateObject = event.getCrate();
            crate = crateObject.getName();
            type = crateObject.getCrateType().getName();
        } catch (Exception e) {
            // Fallback: read the crate name and type from the event itself
            crate = event.getCrateName();
            try {
                // getCrateType is looked up by name at runtime and its result is cast to String,
                // so the event class has to expose that method.
                type = (String) event.getClass().getMethod("getCrateType").invoke(event);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                    | NoSuchMethodException | SecurityException e1) {
                e1.printStackTrace();
                return;
            }
        }
        super.track(player, null, null, new KeyValue("cratename", crate), new KeyValue("cratetype", type));
    }

}
