/*
 * Checks that each ASkyBlock trigger advances a clue of its type. Every row gives a clue type, the
 * clue's data and a factory that builds the plug-in's event for the player, and check runs all
 * rows with the ASkyBlock plug-in present. Where a row carries a number, it is the progress
 * expected: 3 and 4 for the mini shop events that move 3 and 4 diamonds.
 */
package com.syvivio.dev.cluescrolls.hooks;

import com.syvivio.dev.cluescrolls.TriggerTest;
import com.wasteofplastic.askyblock.Island;
import com.wasteofplastic.askyblock.Schematic;
import com.wasteofplastic.askyblock.events.*;
import com.wasteofplastic.askyblock.events.MiniShopEvent.TransactionType;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ASkyBlockTriggersTest extends TriggerTest {
    @Test void eachTriggerAdvancesItsClue() throws Exception {
        // One island owned by O1 with no members, shared by the enter, exit, join, leave and visit
        // rows so that their islandowner: O1 data matches.
        Island isl = new Island(id("O1"), List.of());
        // enterisland and visitisland are fed the same event type; the second visitisland row
        // expects 0 because the player enters his own island, which is no visit.
        check(List.of(
            row("askyblock_challengecomplete", "challengename: Miner, rewardtext: gold", p -> new ChallengeCompleteEvent(p, "Miner", "gold")),
            row("askyblock_islandcreate", "schematicname: default, protectionsize: 100", p -> new IslandNewEvent(p, new Schematic("default"), 100)),
            row("askyblock_enterisland", "islandowner: O1, protectionsize: 50", p -> new IslandEnterEvent(p.getUniqueId(), isl, id("O1"), 50)),
            row("askyblock_exitisland", "islandowner: O1", p -> new IslandExitEvent(p.getUniqueId(), isl, 50)),
            row("askyblock_joinisland", "islandowner: O1", p -> new IslandJoinEvent(p.getUniqueId(), isl, 50)),
            row("askyblock_leaveisland", "islandowner: O1", p -> new IslandLeaveEvent(p.getUniqueId(), isl, 50, id("O1"))),
            row("askyblock_islandreset", "", p -> new IslandResetEvent(p)),
            row("askyblock_visitisland", "islandowner: O1", p -> new IslandEnterEvent(p.getUniqueId(), isl, id("O1"), 50)),
            row("askyblock_visitisland", "", 0, p -> new IslandEnterEvent(p.getUniqueId(), new Island(p.getUniqueId(), List.of()), p.getUniqueId(), 50)), // own island
            row("askyblock_minishopbuy", "material: DIAMOND", 3, p -> new MiniShopEvent(p.getUniqueId(), new ItemStack(Material.DIAMOND), 3, TransactionType.BUY)),
            row("askyblock_minishopsell", "material: DIAMOND", 4, p -> new MiniShopEvent(p.getUniqueId(), new ItemStack(Material.DIAMOND), 4, TransactionType.SELL)),
            row("askyblock_jointeam", "teamleader: O2", p -> new TeamJoinEvent(p.getUniqueId(), id("O2"))),
            row("askyblock_leaveteam", "teamleader: O2", p -> new TeamLeaveEvent(p.getUniqueId(), id("O2"))),
            row("askyblock_warpcreate", "", p -> new WarpCreateEvent(p.getUniqueId())),
            row("askyblock_warpremove", "", p -> new WarpRemoveEvent(p.getUniqueId()))), "ASkyBlock");
    }
}
