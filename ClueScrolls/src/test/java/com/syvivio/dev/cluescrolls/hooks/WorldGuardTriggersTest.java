/*
 * Tests the region enter and exit triggers under each of two region-event plug-ins. Each test
 * loads WorldGuard with one of them, fires that plug-in's events, and then checks that only
 * handlers from that plug-in's package were registered.
 */
package com.syvivio.dev.cluescrolls.hooks;

import static org.junit.jupiter.api.Assertions.*;

import com.mewin.WGRegionEvents.MovementWay;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.TriggerTest;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.List;
import org.junit.jupiter.api.Test;

class WorldGuardTriggersTest extends TriggerTest {
    /**
     * A cuboid region named spawn in world, spanning 0 to 10 on each axis. D is the clue data that
     * both tests expect events about it to match.
     */
    static final ProtectedRegion SPAWN = new ProtectedRegion("spawn", "world", 0, 0, 0, 10, 10, 10);
    static final String D = "region: spawn, world: world";

    /**
     * A leave with MovementWay.DISCONNECT is expected not to advance the exit clue; only the MOVE
     * leave counts.
     */
    @Test void regionEventsPluginAdvancesEnterAndExit() throws Exception {
        check(List.of(
            row("worldguard_regionenter", D, p -> new com.mewin.WGRegionEvents.events.RegionEnteredEvent(p, SPAWN)),
            row("worldguard_regionexit", D, p -> new com.mewin.WGRegionEvents.events.RegionLeftEvent(p, SPAWN, MovementWay.MOVE)),
            row("worldguard_regionexit", D, 0, p -> new com.mewin.WGRegionEvents.events.RegionLeftEvent(p, SPAWN, MovementWay.DISCONNECT))),
            "WorldGuard", "WGRegionEvents");
        assertOne("wgregionevents");
    }

    @Test void worldGuardEventsPluginAdvancesEnterAndExit() throws Exception {
        check(List.of(
            row("worldguard_regionenter", D, p -> new net.raidstone.wgevents.events.RegionEnteredEvent(p, SPAWN)),
            row("worldguard_regionexit", D, p -> new net.raidstone.wgevents.events.RegionLeftEvent(p, SPAWN))),
            "WorldGuard", "WorldGuardEvents");
        assertOne("wgevents");
    }

    /** Exactly one enter and one exit trigger, both from the package of the API generation present. */
    void assertOne(String pkg) {
        // Gathers the class names of registered handlers whose name starts with worldguard_.
        // Exactly two must remain, and each must sit under a package segment equal to pkg; for
        // example "wgevents" matches a class under ".wgevents.".
        List<String> wg = ClueScrolls.get().clueHandlers.stream().filter(h -> h.name.startsWith("worldguard_")).map(h -> h.getClass().getName()).toList();
        assertEquals(2, wg.size(), wg.toString());
        assertTrue(wg.stream().allMatch(c -> c.contains("." + pkg + ".")), wg.toString());
    }
}
