/*
 * Tests that Towny town and nation events advance their clues in two ways. The first test fires
 * the events directly as rows of the shared check. The second moves players across a town's
 * claimed border in the simulated server and then reads each player's completion. The town and
 * nation shared by the enter and exit rows, Oakvale and Rohan, belong to O1. The create rows build
 * their own, with the acting player as resident.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.palmergames.bukkit.towny.event.NewNationEvent;
import com.palmergames.bukkit.towny.event.NewTownEvent;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Resident;
import com.palmergames.bukkit.towny.object.Town;
import com.syvivio.dev.towny.TownEventType;
import com.syvivio.dev.towny.event.*;
import java.util.List;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TownyTriggersTest extends TriggerTest {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // Owned by O1 rather than the acting player, so the enter and exit rows cover visits to
        // someone else's town and nation.
        Town town = new Town("Oakvale", new Resident("O1"));
        Nation nation = new Nation("Rohan", List.of(new Resident("O1")));
        // Enter rows use BasicTownEvent and exit rows use SimpleTownEvent. That is why the final
        // row, a PASSIVE SimpleTownEvent under towny_townenter, is expected to add nothing.
        check(List.of(
            row("towny_towncreate", "town: Oakvale, world: world", p -> new NewTownEvent(new Town("Oakvale", new Resident(p.getName())))),
            row("towny_nationcreate", "nation: Rohan, world: world", p -> new NewNationEvent(new Nation("Rohan", List.of(new Resident(p.getName()))))),
            row("towny_townenter", "town: Oakvale, world: world", p -> new BasicTownEvent(town, p, TownEventType.PASSIVE, null)),
            row("towny_townexit", "town: Oakvale, world: world", p -> new SimpleTownEvent(town, p, TownEventType.PASSIVE, null)),
            row("towny_nationenter", "nation: Rohan, world: world", p -> new NationEnterEvent(nation, p, TownEventType.PASSIVE)),
            row("towny_nationexit", "nation: Rohan, world: world", p -> new NationExitEvent(nation, p, TownEventType.PASSIVE)),
            // an IGNORED exit does not count, nor does an exit count as an enter
            row("towny_townexit", "", 0, p -> new SimpleTownEvent(town, p, TownEventType.IGNORED, null)),
            row("towny_townenter", "", 0, p -> new SimpleTownEvent(town, p, TownEventType.PASSIVE, null))), "Towny");
    }

    /** Walking or teleporting across the border of a town claimed through Towny fires the enter/exit events; a step inside it does not. */
    @Test void crossingATownBorderAdvancesClues() throws Exception {
        // Sets up the three clue types with their data, paired by position across the two lists:
        // enter and exit of Oakvale, and enter of Rohan.
        startWithClues(List.of("towny_townenter", "towny_townexit", "towny_nationenter"), List.of("town: Oakvale", "town: Oakvale", "nation: Rohan"), "Towny");
        // O1 stands at 100 64 100 before founding the town and nation, so that spot lies inside
        // Oakvale's claim.
        s.said("join O1", "O1 tp 100 64 100", "O1 /town new Oakvale", "O1 /nation new Rohan");
        // Players P0, P1 and P2 join and each get a scroll of tier t0, t1 and t2 in turn.
        for (int i = 0; i < 3; i++) s.said("join P" + i, "/cluescrolls give P" + i + " scroll tier t" + i);
        // P0 walks into the claim and back out, P1 teleports in and walks out, and P2 only
        // teleports in. The two ticks let any triggers still pending run before the check.
        s.said("P0 walk 100 64 100", "P0 walk 110 64 110", "P1 tp 100 64 100", "P1 walk 0 64 0", "P2 tp 100 64 100", "tick 2");
        // Each player is expected to reach completion 1.0, so the single crossing each one made,
        // by walking or by teleport, is enough for their scroll.
        assertEquals(List.of(1.0, 1.0, 1.0), List.of(completed("P0"), completed("P1"), completed("P2")));
    }
}
