/*
 * Checks that each BentoBox trigger advances a clue of its type, through rows of clue type, clue
 * data and event factory run by check with the BentoBox plug-in present. The island rows differ
 * only in the Reason of one event class. The challenge and level rows send a BentoBoxEvent built
 * from an event name and a map of values, such as the Results object whose getLevel returns 7.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.google.common.collect.ImmutableSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;
import world.bentobox.bentobox.api.events.BentoBoxEvent;
import world.bentobox.bentobox.api.events.island.IslandEvent;
import world.bentobox.bentobox.api.events.island.IslandEvent.Reason;
import world.bentobox.bentobox.api.events.team.TeamJoinedEvent;
import world.bentobox.bentobox.api.events.team.TeamLeaveEvent;
import world.bentobox.bentobox.database.objects.Island;

class BentoBoxTriggersTest extends TriggerTest {
    /** The level add-on's result object, read by reflection. */
    public static class Results { public long getLevel() { return 7; } }

    @Test void eachTriggerAdvancesItsClue() throws Exception {
        Island isl = new Island(id("O1"), "BSkyBlock", Set.of());
        // Data shared by the island and team rows, matching the owner O1 and the BSkyBlock game
        // mode of isl.
        String d = "islandowner: O1, gamemode: BSkyBlock";
        // The second visitisland row expects 0 because the player is a member of the island
        // entered. The level row's data, level: 7, matches Results.getLevel.
        check(List.of(
            row("bentobox_createisland", d, p -> new IslandEvent(Reason.CREATED, p.getUniqueId(), isl)),
            row("bentobox_enterisland", d, p -> new IslandEvent(Reason.ENTER, p.getUniqueId(), isl)),
            row("bentobox_exitisland", d, p -> new IslandEvent(Reason.EXIT, p.getUniqueId(), isl)),
            row("bentobox_resetisland", d, p -> new IslandEvent(Reason.RESETTED, p.getUniqueId(), isl)),
            row("bentobox_visitisland", d, p -> new IslandEvent(Reason.ENTER, p.getUniqueId(), isl)),
            row("bentobox_visitisland", "", 0, p -> new IslandEvent(Reason.ENTER, p.getUniqueId(), new Island(id("O1"), "BSkyBlock", Set.of(p.getUniqueId())))), // a member
            row("bentobox_jointeam", d, p -> new TeamJoinedEvent(p.getUniqueId(), isl, id("O1"))),
            row("bentobox_leaveteam", d, p -> new TeamLeaveEvent(p.getUniqueId(), isl, id("O1"))),
            row("bentobox_challengecomplete", "challengeid: c1, completedcount: 2", p -> new BentoBoxEvent("ChallengeCompletedEvent",
                Map.of("playerUUID", p.getUniqueId(), "challengeID", "c1", "completionCount", 2))),
            row("bentobox_levelcalculated", "level: 7", p -> new BentoBoxEvent("IslandLevelCalculatedEvent",
                Map.of("results", new Results(), "island", new Island(id("O1"), "BSkyBlock", ImmutableSet.of(p.getUniqueId())))))), "BentoBox");
    }
}
