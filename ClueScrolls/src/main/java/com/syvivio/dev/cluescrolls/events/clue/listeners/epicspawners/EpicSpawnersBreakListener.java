/*
 * Reports EpicSpawners spawner breaks as epicspawners_breakspawner steps with the spawner's
 * identifying name, block coordinates and world. Cancelled events and events without a player are
 * skipped first. The spawner and each of its attributes are then read through reflection by method
 * name. Any failure there prints a stack trace and ends the handler without tracking.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.epicspawners;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.EpicSpawnersHook;
import com.songoda.epicspawners.api.events.SpawnerBreakEvent;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EpicSpawnersBreakListener extends ClueHandler implements Listener {

    public EpicSpawnersBreakListener() {
        super("epicspawners_breakspawner", null, null,
                new ConfigEntry[]{new ConfigEntry("identifyingname", DataType.STRING),
                        new ConfigEntry("blockx", DataType.NUMBER_INTEGER),
                        new ConfigEntry("blocky", DataType.NUMBER_INTEGER),
                        new ConfigEntry("blockz", DataType.NUMBER_INTEGER),
                        new ConfigEntry("world", DataType.STRING),}, 170, EpicSpawnersHook.class);
    }

    @EventHandler
    public void onSpawnerBreak(SpawnerBreakEvent event) {
        // Cancelled breaks return here before any reflection runs.
        if (event.isCancelled()) {
            return;
        }
        Player p = event.getPlayer();
        // Breaks with no player have nobody to credit, so they end here.
        if (p == null) {
            return;
        }

        // The spawner and its attributes are read reflectively.
        Object spawner = null;
        try {
            // getSpawner is resolved by name on the event's runtime class.
            spawner = event.getClass().getMethod("getSpawner").invoke(event);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
                | SecurityException e1) {
            e1.printStackTrace();
            return;
        }

        String identifyingName;
        String worldName;
        int blockX, blockY, blockZ;

        try {
            // getX, getY and getZ must return Integer. The casts unbox them, so a null or a value
            // of another type throws and lands in the catch below.
            identifyingName = (String) spawner.getClass().getMethod("getIdentifyingName").invoke(spawner);
            blockX = (Integer) spawner.getClass().getMethod("getX").invoke(spawner);
            blockY = (Integer) spawner.getClass().getMethod("getY").invoke(spawner);
            blockZ = (Integer) spawner.getClass().getMethod("getZ").invoke(spawner);
            worldName = ((World) spawner.getClass().getMethod("getWorld").invoke(spawner)).getName();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Coordinates are sent as text under the integer entries, so x=-120 becomes "-120".
        super.track(p, null, null, new KeyValue("identifyingname", identifyingName),
                new KeyValue("blockx", blockX + ""), new KeyValue("blocky", blockY + ""),
                new KeyValue("blockz", blockZ + ""), new KeyValue("world", worldName));
    }
}
