/*
 * Drives a test server through commands and checks what the plug-in keeps across restarts: scroll
 * chest contents, shop purchase cooldowns and clue statistics. It covers both the default H2 file
 * and a MariaDB server reached through environment settings. restart stops any running server
 * before a fresh start, so every check after it sees only stored data. Several tests rewrite
 * config.yml or database.yml before a restart so the next start reads the new settings.
 */
package com.syvivio.dev.cluescrolls.database;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.PluginTest;
import com.syvivio.dev.cluescrolls.database.model.ClueTally;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** What the database keeps: scroll chests, purchase cooldowns and statistics, in H2 or on a MariaDB server. */
class DatabaseTest extends PluginTest {
    /** (Re)starts the server; the players join as operators, Alex with a 27-slot scroll chest. */
    void restart(String... players) {
        // Stops the running server first, when there is one, so its data is written before the
        // next start reads it.
        if (s != null) s.stop();
        start();
        for (String p : players) s.said("op " + p, "join " + p);
        // The permission is attached only when someone joined, because Alex must be online to
        // receive it; it gives his chest the 27 slots checked in the first test.
        if (players.length > 0) s.player("Alex").addAttachment(ClueScrolls.get(), "cluescrolls.chestsize.27", true);
        s.tick(1);
    }
    /** Alex gets a scroll, opens his scroll chest and moves the scroll into its slot. */
    void intoChest(int slot) {
        s.run("/cluescrolls give Alex scroll tier easy");
        s.run("Alex /cluescrolls chest");
        // The clicked view slot is the scroll's index among Alex's inventory contents plus the 27
        // slots of the open chest: a scroll at index 0 is clicked at 27, which picks it up so the
        // next click drops it into the chest slot.
        s.run("Alex click " + (27 + java.util.Arrays.asList(s.player("Alex").getInventory().getContents()).indexOf(scroll("Alex"))));
        s.run("Alex click " + slot);
    }
    /**
     * Reopens the chest each time, so the item is read from a freshly opened view.
     */
    ItemStack chestSlot(int slot) { s.run("Alex /cluescrolls chest"); return s.player("Alex").getOpenInventory().getItem(slot); }
    /**
     * Opens the shop, clicks slot 4, closes and waits a tick, returning everything said so callers
     * can look for a confirmation or a cooldown notice.
     */
    String buy(String player) { return s.said(player + " /cluescrolls shop", player + " click 4", player + " close", "tick 1"); }
    /** Who of Alex and Bo can buy from the shop now (joining first when asked, so their cooldowns come from the table). */
    String buyers(boolean join) {
        if (join) s.said("join Alex", "join Bo", "tick 1");
        // A purchase counts when the reply contains "You received". Alex buys before Bo, and trim
        // drops the trailing space, so the result is "", "Alex", "Bo" or "Alex Bo".
        return ((buy("Alex").contains("You received") ? "Alex " : "") + (buy("Bo").contains("You received") ? "Bo" : "")).trim();
    }
    /** Scrolls found, clues solved and rewards received of the player, as "f/s/r". */
    String tally(String player) {
        ClueTally t = ClueScrolls.get().getStatistics().getStats(s.getOfflinePlayer(player));
        return t.totalFound() + "/" + t.totalSolved() + "/" + t.totalRead();
    }

    @Test void scrollChestIsSavedOnCloseOnAutoSaveAndOnDisableAndRestoredAfterARestart() throws Exception {
        // An auto-save setting of 1 instead of 10 lets the 1200-tick wait below reach an
        // auto-save.
        write("config.yml", shippedConfig("chestinv-auto-save: 10", "chestinv-auto-save: 1"));
        restart("Alex");
        intoChest(0);
        s.said("Alex close", "tick 1");
        // Zero chests saved at stop shows the close already stored the chest, leaving nothing
        // pending.
        assertTrue(s.said("stop").contains("[CONSOLE] [ClueScrolls] Saved 0 scroll chest inventories"), "saved on close already");
        restart("Alex");
        assertNotNull(chestSlot(0));
        s.run("Alex close");
        intoChest(1);
        // The scroll in slot 1 went in while the chest stayed open, so only the auto-save can have
        // written it.
        assertTrue(s.said("tick 1200").contains("[CONSOLE] [ClueScrolls] Auto saved 1 chest inventories"));
        intoChest(2);
        // Slot 2's scroll came after the auto-save with the chest still open, so the stop saves
        // exactly that one chest.
        assertTrue(s.said("stop").contains("[CONSOLE] [ClueScrolls] Saved 1 scroll chest inventories"), "saved on disable");
        restart("Alex");
        // Slots 0, 1 and 2 must each hold an easy-tier scroll, one for each save path: close,
        // auto-save and disable.
        for (int i = 0; i < 3; i++) assertEquals("easy", new com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem(chestSlot(i)).getString("ClueScrolls.tier"));
        assertEquals(27, s.player("Alex").getOpenInventory().getTopInventory().getSize(), "the size from cluescrolls.chestsize.27");
    }

    @Test void aStoredChestThatCannotBeReadIsNotOverwritten() throws Exception {
        restart("Alex");
        // DATABASE_TO_LOWER lets the lower-case table name below match the tables in the plug-in's
        // H2 file.
        String uuid = s.player("Alex").getUniqueId().toString(), url = "jdbc:h2:" + new File(dir, "plugins/ClueScrolls/database").getAbsolutePath() + ";DATABASE_TO_LOWER=TRUE";
        // The server stops before the test opens the same file, so the plug-in holds no connection
        // to it meanwhile.
        s.stop();
        // MERGE with KEY(uuid) inserts or replaces Alex's row with three bytes that are not a
        // valid chest.
        try (Connection c = DriverManager.getConnection(url); PreparedStatement put = c.prepareStatement("MERGE INTO cluescrolls_chestinv_players (uuid, chest) KEY(uuid) VALUES (?, ?)")) {
            put.setString(1, uuid);
            put.setBytes(2, new byte[] {1, 2, 3});
            put.executeUpdate();
        }
        restart("Alex");
        intoChest(0);
        // Closing and stopping each lead to a chest save; the check below shows neither replaced
        // the unreadable bytes.
        s.said("Alex close", "stop");
        try (Connection c = DriverManager.getConnection(url); ResultSet r = c.createStatement().executeQuery("SELECT chest FROM cluescrolls_chestinv_players")) {
            assertTrue(r.next());
            assertArrayEquals(new byte[] {1, 2, 3}, r.getBytes(1), "the stored chest is kept");
        }
    }

    @Test void purchaseCooldownsAreStoredEnforcedSurviveARestartAndAreClearedByResetcooldown() throws Exception {
        // A cost of "0" lets purchases go through with no balance, so only cooldowns decide who
        // can buy.
        write("config.yml", shippedConfig("cost: \"5L\"", "cost: \"0\""));
        restart("Alex", "Bo");
        assertEquals("Alex Bo", buyers(false));
        restart("Alex", "Bo");
        // The reply shows 50 to 59 seconds left, so the stored cooldown survived the restart.
        assertTrue(buy("Alex").matches("(?s)\\[Alex\\] You can buy another scroll in 5\\d seconds\\..*"), "the remaining time is shown");
        assertEquals("", buyers(false), "the cooldowns survive the restart");
        // Resetting Alex's easyshop cooldown frees only Alex; Bo stays blocked.
        s.run("/cluescrolls resetcooldown Alex easyshop");
        assertEquals("Alex", buyers(false));
        // Bo's cooldowns are reset while both are offline, so the change must reach the table;
        // Alex's cooldown from his last purchase still holds.
        s.said("quit Alex", "quit Bo", "/cluescrolls resetcooldown Bo all", "tick 1");
        assertEquals("Bo", buyers(true), "removed from the table");
        s.run("/cluescrolls resetcooldown all easyshop");
        assertEquals("Alex Bo", buyers(false));
        // All players and all cooldowns, reset while offline and checked after both rejoin.
        s.said("quit Alex", "quit Bo", "/cluescrolls resetcooldown all all", "tick 1");
        assertEquals("Alex Bo", buyers(true));
    }

    @Test void statisticsAreRecordedOnCompletionAndReadForAllPlayersOrPerPlayer() throws Exception {
        // Offline player placeholders make every player's statistics available without the player
        // joining.
        write("config.yml", shippedConfig("enable-offline-player-placeholders: false", "enable-offline-player-placeholders: true"));
        restart("Alex");
        s.run("/cluescrolls give Alex scroll tier easy");
        // The chat and five zombie kills work through the scroll's clues: one scroll found, two
        // clues solved, one reward.
        s.said("Alex chat hello", "tick 1", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "tick 5", "Alex close");
        assertEquals("1/2/1", tally("Alex"));
        // Nobody joins, so Alex's figures can only come from the statistics of all players.
        restart();
        assertEquals("1/2/1", tally("Alex"), "all players' statistics, Alex offline");
        // The shipped config turns offline placeholders back off, so Alex's figures must load when
        // he joins.
        write("config.yml", shippedConfig());
        restart("Alex");
        assertEquals("1/2/1", tally("Alex"), "loaded for Alex on joining");
    }

    @Test void sqlDatabaseOnAMariaDbServerKeepsChestsCooldownsAndStatistics() throws Exception {
        // Each connection setting comes from a CS_DB_* environment variable, with a default.
        String host = System.getenv().getOrDefault("CS_DB_HOST", "127.0.0.1"), port = System.getenv().getOrDefault("CS_DB_PORT", "3306"),
            db = System.getenv().getOrDefault("CS_DB_NAME", "cluescrolls"), user = System.getenv().getOrDefault("CS_DB_USER", "cluescrolls"),
            password = System.getenv().getOrDefault("CS_DB_PASSWORD", "cluescrolls");
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://" + host + ":" + port + "/" + db, user, password)) {
            // Dropping the cstest_ tables makes each run start from empty tables.
            for (String table : new String[]{"chestinv_players", "cooldowns", "stats_scrolls_completed", "stats_clues_completed", "stats_rewards_received"})
                c.createStatement().execute("DROP TABLE IF EXISTS cstest_" + table);
        }
        // The sql type with the cstest_ prefix points the plug-in at the tables just dropped.
        write("database.yml", "version: 4.8.2\ndatabase:\n  type: sql\n  tables_prefix: cstest_\n  sql: {hostname: " + host + ", port: " + port
            + ", dbname: " + db + ", username: " + user + ", password: " + password + ", useSSL: false, allowPublicKeyRetrieval: true}\n");
        write("config.yml", shippedConfig("cost: \"5L\"", "cost: \"0\""));
        restart("Alex", "Bo");
        assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] Database connected using sql"));
        intoChest(0);
        // The chat solves one clue, seen after the restart as 0/1/0.
        s.said("Alex close", "tick 1", "Alex chat hello", "tick 2");
        // Bo's purchase starts a cooldown that must still hold after the restart.
        buy("Bo");
        restart("Alex", "Bo");
        assertEquals("easy", new com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem(chestSlot(0)).getString("ClueScrolls.tier"));
        assertEquals("0/1/0", tally("Alex"));
        assertTrue(buy("Bo").contains("You can buy another scroll in"));
        // Only the password entry changes, so the next start fails at login.
        write("database.yml", Files.readString(new File(dir, "plugins/ClueScrolls/database.yml").toPath()).replace("password: " + password, "password: wrong" + password));
        restart();
        assertFalse(ClueScrolls.get().isEnabled(), "a server that refuses the login disables the plug-in");
    }

    @Test void unknownDatabaseTypeIsReportedAndThePluginDisablesItself() throws Exception {
        write("database.yml", "version: 4.8.2\ndatabase:\n  type: mongo\n");
        restart("Alex");
        assertTrue(s.heard.contains("[CONSOLE] [ClueScrolls] mongo is not a valid database type"));
        assertFalse(ClueScrolls.get().isEnabled());
    }

    @Test void olderDatabaseYmlGetsTheNewKeysAndABackup() throws Exception {
        // An older file without the useSSL and allowPublicKeyRetrieval keys.
        String old = "version: 4.6.0\ndatabase:\n  type: h2\n  h2: {file: database}\n  sql: {hostname: localhost, port: 3306, dbname: db, username: root, password: pw}\n";
        write("database.yml", old);
        restart();
        String now = Files.readString(new File(dir, "plugins/ClueScrolls/database.yml").toPath());
        assertTrue(now.contains("version: 4.8.2") && now.contains("useSSL: false") && now.contains("allowPublicKeyRetrieval: true"), now);
        // Exactly one file in the backups folder whose name starts with "database." must exist,
        // holding the old text unchanged.
        File[] backups = new File(dir, "plugins/ClueScrolls/backups").listFiles((d, n) -> n.startsWith("database."));
        assertEquals(1, backups.length);
        assertEquals(old, Files.readString(backups[0].toPath()));
    }
}
