/*
 * Rewards every online member of an island when its worth is recalculated, under
 * "superiorskyblock_levelcalculated". onIslandWorthCalculated reads the level and worth once, then
 * calls the inherited track method for each online member with those two values. If the member
 * lookup throws, or is missing from the loaded skyblock API, it falls back to calling
 * getAllMembers by reflection and tracks the online UUIDs that call returns.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.IslandWorthCalculatedEvent;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.SuperiorSkyblockHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class IslandWorthListener extends ClueHandler implements Listener {

    public IslandWorthListener() {
        super("superiorskyblock_levelcalculated", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("level", DataType.NUMBER_LONG),
                        new ConfigEntry("worth", DataType.NUMBER_LONG)

                }, 170, SuperiorSkyblockHook.class);

    }


    @SuppressWarnings("unchecked")
    @EventHandler
    public void onIslandWorthCalculated(IslandWorthCalculatedEvent e) {
        // Both values are converted to long once, before either loop, so every member receives
        // identical level and worth strings.
        long level = e.getLevel().longValue();
        long worth = e.getWorth().longValue();
        Island island = e.getIsland();
        try {
            for(SuperiorPlayer superiorPlayer : island.getIslandMembers(true)) {
                if(!superiorPlayer.isOnline())
                    continue;
                // No single acting player exists here, so each online member is tracked
                // separately. An island with three members, two of them online, produces two track
                // calls.
                super.track(Bukkit.getPlayer(superiorPlayer.getUniqueId()), null, null,
                        new KeyValue("level", level + ""), new KeyValue("worth", worth + ""));
            }
        } catch (Exception | NoSuchMethodError ignored) {
            // Older API versions only expose the member UUIDs
            try {
                // Reached when the first loop fails. NoSuchMethodError is caught alongside
                // Exception because a missing API method shows up as a linkage error, not as an
                // exception.
                Class<?> clazz = island.getClass();
                Method method2 = clazz.getMethod("getAllMembers");
                List<UUID> players = (List<UUID>) method2.invoke(island);
                for(UUID uuid : players) {
                    // getOfflinePlayer accepts any UUID, so it serves as the online test before
                    // Bukkit.getPlayer is called.
                    if(!Bukkit.getOfflinePlayer(uuid).isOnline())
                        continue;
                    super.track(Bukkit.getPlayer(uuid), null, null,
                            new KeyValue("level", level + ""), new KeyValue("worth", worth + ""));
                }
            } catch (IllegalAccessException | IllegalArgumentException
                    | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                // Reflection failures are only printed, so no member is tracked for that
                // calculation.
                ex.printStackTrace();
            }
        }
    }

}
