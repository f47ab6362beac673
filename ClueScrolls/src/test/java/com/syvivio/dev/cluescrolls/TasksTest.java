/*
 * Drives the plug-in's repeating tasks by ticking the server and reading the clue progress stored
 * on Alex's scrolls. The config swaps shorten the intervals so that a few ticks are enough.
 */
package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import org.junit.jupiter.api.Test;

/** The repeating tasks the main class starts: their effect on Alex's scrolls after the server ticks. */
class TasksTest extends TriggerTest {
    @Test void movementNearbyPlayersAndPlaytimeAreCreditedAsTheServerTicks() throws Exception {
        start(new String[0], new String[]{"distance: 5=>distance: 1", "nearPlayers: 60=>nearPlayers: 1"},
            "walker walk 20 -1 {}", "crowd nearplayers 1 -1 {distance: 10, amount: 2}", "timer playtime 1 -1 {world: world}");
        // Each move lies between two 20-tick polls, so each one is measured on its own: 0.5 to 3.5
        // east, then 0.5 to 4.5 north.
        s.said("tick 20", "Alex walk 3.5 64 0.5", "tick 20", "Alex walk 3.5 64 4.5", "tick 20");
        assertEquals(7.0, done("walk"), "walked 3 east, then 4 north, each between two polls");
        s.tick(100);
        // The clue needs 2 players within 10 blocks, and Alex alone counts as only one.
        assertEquals(0.0, done("nearplayers"), "alone: one player near");
        s.run("join Bo");
        s.tick(20);
        assertEquals(1.0, done("nearplayers"), "Bo is near");
        assertEquals(0.0, done("playtime"));
        // 1200 ticks at 20 per second make one minute.
        s.tick(1200);
        assertEquals(1.0, done("playtime"), "a minute of play");
        // This is kept so the scroll can still be read after Alex quits.
        org.bukkit.entity.Player alex = s.player("Alex");
        s.said("Alex tp 43.5 64 4.5", "tick 20");
        assertEquals(7.0, done("walk"), "a teleport is not walked");
        s.said("Alex walk 46.5 64 8.5", "quit Alex");
        // The move from (43.5, 4.5) to (46.5, 8.5) is 3 by 4, which is 5 blocks in a straight
        // line, so 7 + 5 = 12.
        assertEquals(12.0, new NBTItem(alex.getInventory().getItem(0)).getDouble("ClueScrolls.clues.0.completed"), "the last stretch counts on quit");
    }

    @Test void permissionTaskOffAtMinusOneAndRestartedByReload() throws Exception {
        start(new String[0], new String[]{"permission: 60=>permission: -1"}, "node permission 1 -1 {permission: quest.node}");
        s.player("Alex").addAttachment(ClueScrolls.get(), "quest.node", true);
        s.tick(200);
        assertEquals(0.0, done("permission"), "-1 turns the task off");
        File f = new File(dir, "plugins/ClueScrolls/config.yml");
        // The config is edited on disk; only the reload applies the new interval.
        Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("permission: -1", "permission: 1"));
        s.run("/cluescrolls reload");
        s.tick(20);
        assertEquals(1.0, done("permission"), "reload starts it with the new interval");
    }
}
