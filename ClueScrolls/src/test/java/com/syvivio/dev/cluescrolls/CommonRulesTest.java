/*
 * Tests shared message handling, time formatting and server-version lookup on the running plug-in.
 * The first test replaces one message with five tagged lines and checks what a right-click with an
 * unfinished scroll sends to the player, the console and the scheduler. The second test compares
 * the version helpers on a 1.17 server with those on a freshly started 1.10 one.
 */
package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import com.syvivio.dev.cluescrolls.common.util.MiscUtils;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The shared rules the jobs rest on: message placeholders and tags, durations, the server version. */
class CommonRulesTest extends PluginTest {
    @Test void timeLeftMessageFillsPlaceholdersSplitsLinesAndRunsTags() throws Exception {
        // One tier, "brief", with a single chat clue that expires after 90060; update checks are
        // off so they add no console lines.
        TasksTest.config(dir, new String[]{"checkForUpdates: true=>checkForUpdates: false"}, "brief chat 1 90060 {sentence: hi}");
        // The swapped lines test several things: an upper-case placeholder, a line split, an
        // unknown placeholder, and the delay, console, title and command tags.
        String msgs = new String(getClass().getClassLoader().getResourceAsStream("messages.yml").readAllBytes(), StandardCharsets.UTF_8)
            .replace("- \"&cYou haven't completed this clue scroll yet! It expires in %remaining%.\"", "- \"&cExpires in %REMAINING%.%newline%Ask %nobody%!\"\n"
                + "- \"<delay=5>&7Later\"\n- \"<console>Logged %remaining%\"\n- \"<title>&aBig<subtitle>small\"\n- \"<command>cluescrolls\"");
        // This is written before start so the plug-in loads this file instead of its default.
        Files.writeString(new File(dir, "plugins/ClueScrolls/messages.yml").toPath(), msgs);
        start();
        s.run("join Alex");
        s.run("/cluescrolls give Alex scroll tier brief");
        StandInPlayer alex = s.player("Alex");
        ItemStack scroll = alex.getInventory().getItem(0);
        alex.getInventory().setHeldItemSlot(0);
        // This gives the clock time to move, so the remaining time floors from 90060 s down to
        // 90059 s, which is 86400 + 3600 + 59; the zero minutes are dropped.
        Thread.sleep(20);
        // Only the lines heard after this index come from the click.
        int from = s.heard.size();
        s.getPluginManager().callEvent(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, scroll, null, BlockFace.SELF, EquipmentSlot.HAND));
        List<String> said = s.heard.subList(from, s.heard.size());
        assertEquals(List.of("[Alex] Expires in 1d 1h 59s.", "[Alex] Ask %nobody%!", "[CONSOLE] Logged 1d 1h 59s", "[Alex] (title) Big / small"), said.subList(0, 4),
            "a day, an hour and 59 s left; unknown names stay; %newline% splits");
        assertTrue(said.get(4).startsWith("[CONSOLE] ]------ Clue Scrolls Help"), "<command> runs as the console: " + said);
        assertTrue(alex.messages.contains("\u00a7cAsk %nobody%!"), "the colour goes on: " + alex.messages);
        // The delayed line is still missing after five ticks; it appears one tick later.
        assertEquals("", s.said("tick 5"), "the delay, then a hop to the main thread");
        assertEquals("[Alex] Later", s.said("tick 1"));
    }

    @Test void serverVersionIsReadFromTheServerPackageAndBukkitVersion() {
        start();
        assertEquals(17, ServerVersion.getMinorVersion());
        assertTrue(ServerVersion.isAtLeast(17) && !ServerVersion.isAtLeast(18));
        // The patch is read from the Bukkit version, so 1.17 passes 17.0 but not 17.1.
        assertTrue(ServerVersion.isAtLeastPatch(16, 5) && ServerVersion.isAtLeastPatch(17, 0) && !ServerVersion.isAtLeastPatch(17, 1));
        // Both helpers follow the package name: v1_17_R1 gives 1171, and v1_10_R1 later gives
        // 1101.
        assertEquals(1171, StringUtils2.getServerVersionNumber());
        assertEquals(1171, MiscUtils.getServerVersion());
        s.stop();
        // A second server with an older package proves the version is read from the running server
        // each time.
        s = org.bukkit.craftbukkit.StandInServer.startWithClasspathPlugin(new File(dir, "old"), "v1_10_R1");
        assertEquals(10, ServerVersion.getMinorVersion(), "each server's own version");
        assertTrue(ServerVersion.isAtLeastPatch(9, 4) && !ServerVersion.isAtLeast(11));
        assertEquals(1101, StringUtils2.getServerVersionNumber());
    }
}
