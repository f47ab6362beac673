/*
 * Checks that each SuperiorSkyblock island event advances the clue of its trigger, through the
 * shared row check under the plugin name SuperiorSkyblock. Each row names a trigger, the clue data
 * the event must match and a factory that builds the event for the acting player.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.bgsoftware.superiorskyblock.api.events.*;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.missions.Mission;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import java.math.BigDecimal;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SuperiorSkyblockTriggersTest extends TriggerTest {
    static SuperiorPlayer sp(Player p) { return new SuperiorPlayer(p); }
    /**
     * Builds a new island on each call, owned by the offline player O1, with no members and
     * protection size 60, so every row that uses it gets the same values in its own object.
     */
    static Island isl() { return new Island(new SuperiorPlayer(Bukkit.getOfflinePlayer("O1")), List.of(), 60); }

    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // Matches the island from isl(): owner O1 and size 60, so every row that reuses this
        // string describes that one island.
        String d = "islandowner: O1, protectionsize: 60";
        // The second visitisland row, with amount 0, builds an island owned by the acting player,
        // so entering one's own island is expected not to count as a visit; the row before it,
        // with O1's island, does count. The level row carries level 5 and worth 900, which match
        // its data string.
        check(List.of(
            row("superiorskyblock_createisland", "schematicname: normal, protectionsize: 60", p -> new IslandCreateEvent(sp(p), isl(), "normal")),
            row("superiorskyblock_disbandisland", d, p -> new IslandDisbandEvent(sp(p), isl())),
            row("superiorskyblock_enterisland", d, p -> new IslandEnterEvent(sp(p), isl())),
            row("superiorskyblock_joinisland", d, p -> new IslandJoinEvent(sp(p), isl())),
            row("superiorskyblock_exitisland", d, p -> new IslandLeaveEvent(sp(p), isl())),
            row("superiorskyblock_leaveisland", d, p -> new IslandQuitEvent(sp(p), isl())),
            row("superiorskyblock_visitisland", d, p -> new IslandEnterEvent(sp(p), isl())),
            row("superiorskyblock_visitisland", "", 0, p -> new IslandEnterEvent(sp(p), new Island(sp(p), List.of(), 60))), // own island
            row("superiorskyblock_levelcalculated", "level: 5, worth: 900", p -> new IslandWorthCalculatedEvent(
                new Island(sp(p), List.of(), 60), new BigDecimal(5), new BigDecimal(900))),
            row("superiorskyblock_missioncomplete", "missionname: farmer", p -> new MissionCompleteEvent(sp(p), new Mission("farmer")))), "SuperiorSkyblock");
    }
}
