/*
 * Checks that each FabledSkyBlock trigger advances a clue of its type, through rows of clue type,
 * clue data and event factory that check runs with the FabledSkyBlock plug-in present.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.songoda.skyblock.api.event.island.*;
import com.songoda.skyblock.api.event.player.*;
import com.songoda.skyblock.api.island.Island;
import com.songoda.skyblock.api.island.IslandLevel;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class FabledSkyBlockTriggersTest extends TriggerTest {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // An island of structure "default" owned by O1 with no members, shared by most rows.
        Island isl = new Island("default", id("O1"), Map.of());
        // The level row's island lists the player as coop, with level 3 and 40 points matching its
        // data; the last visitisland row expects 0 because the island is the player's own.
        check(List.of(
            row("fabledskyblock_createisland", "structure: default", p -> new IslandCreateEvent(p, isl)),
            row("fabledskyblock_deleteisland", "", p -> new IslandDeleteEvent(new Island("default", p.getUniqueId(), Map.of()))),
            row("fabledskyblock_enterisland", "islandowner: O1", p -> new PlayerIslandEnterEvent(p, isl)),
            row("fabledskyblock_exitisland", "islandowner: O1", p -> new PlayerIslandExitEvent(p, isl)),
            row("fabledskyblock_joinisland", "islandowner: O1", p -> new PlayerIslandJoinEvent(p, isl)),
            row("fabledskyblock_leaveisland", "islandowner: O1", p -> new PlayerIslandLeaveEvent(p, isl)),
            row("fabledskyblock_level", "level: 3, points: 40", p -> new IslandLevelChangeEvent(new Island("default", id("O1"), Map.of(p.getUniqueId(), "coop")), new IslandLevel(3, 40))),
            row("fabledskyblock_visitisland", "islandowner: O1", p -> new PlayerIslandEnterEvent(p, isl)),
            row("fabledskyblock_visitisland", "", 0, p -> new PlayerIslandEnterEvent(p, new Island("default", p.getUniqueId(), Map.of())))), // own island
            "FabledSkyBlock");
    }
}
