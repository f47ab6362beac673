package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import com.syvivio.dev.cluescrolls.api.ClueConfigData;
import com.syvivio.dev.cluescrolls.api.ClueDataPair;
import com.syvivio.dev.cluescrolls.api.ClueScrollsAPI;
import com.syvivio.dev.cluescrolls.api.CustomClue;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.UpdateServer;

/** Placeholders, the API, update notices, the reward log and backups, through the running plug-in. */
class ServicesTest extends PluginTest {
    static final String STATS = "%cluescrolls_scrolls_completed% %cluescrolls_scrolls_completed_easy% %cluescrolls_clues_completed% "
        + "%cluescrolls_clues_completed_easy% %cluescrolls_rewards_received% %cluescrolls_rewards_received_easy% %cluescrolls_scrolls_completed_hard% %cluescrolls_other%";
    File folder() { return new File(dir, "plugins/ClueScrolls"); }

    /** Alex completes an easy scroll of one chat clue, which completes itself and gives one reward. */
    void completeEasy(String... standIns) throws Exception {
        TasksTest.config(dir, new String[]{"checkForUpdates: true=>checkForUpdates: false"}, "easy chat 1 -1 {sentence: hello}");
        start(standIns);
        s.run("join Alex");
        s.run("/cluescrolls give Alex scroll tier easy");
        s.run("Alex chat hello");
        s.tick(2);
    }

    @Test void placeholdersAnswerFromTheStats() throws Exception {
        completeEasy("PlaceholderAPI");
        assertEquals("1 1 1 1 1 1 0 %cluescrolls_other%", PlaceholderAPI.setPlaceholders(s.player("Alex"), STATS));
        assertEquals("0 0 0 0 0 0 0 %cluescrolls_other%", PlaceholderAPI.setPlaceholders(s.getOfflinePlayer("Nobody"), STATS));
    }

    @Test void completionsGoToTheDailyLogWhichAFreshDatabaseImports() throws Exception {
        completeEasy("PlaceholderAPI");
        List<String> log = Files.readAllLines(new File(folder(), "logs/" + LocalDate.now() + ".log").toPath());
        assertTrue(log.get(0).matches("\\[\\d\\d:\\d\\d:\\d\\d]: Alex completed a easy scroll"), log.toString());
        assertTrue(log.get(1).matches("\\[\\d\\d:\\d\\d:\\d\\d]: Alex received reward \\S+ from reward tier \\S+"), log.toString());
        s.stop();
        for (File f : folder().listFiles()) if (f.getName().endsWith(".db")) assertTrue(f.delete());
        start("PlaceholderAPI");
        s.tick(1);
        s.run("join Alex");
        s.tick(1);
        assertEquals("1 1 0 0 1", PlaceholderAPI.setPlaceholders(s.player("Alex"), STATS).substring(0, 9), "scrolls and rewards come back");
    }

    @Test void apiGivesVersionTiersScrollsAndCustomClues() throws Exception {
        TasksTest.config(dir, new String[0], "easy chat 1 -1 {sentence: hello}", "hard ClueScrolls_fish 2 -1 {kind: salmon}");
        start();
        s.run("join Alex");
        ClueScrollsAPI api = ClueScrollsAPI.getInstance();
        assertEquals("4.8.2", api.getVersion());
        assertEquals(List.of("easy", "hard"), api.getTiers().stream().sorted().toList());
        java.util.Set<String> drawn = new java.util.TreeSet<>();
        for (int i = 0; i < 40; i++) drawn.add(new NBTItem(api.getRandomScroll("mystery")).getString("ClueScrolls.tier"));
        assertEquals(java.util.Set.of("easy", "hard"), drawn, "a tier of the mystery scroll, by weight");
        NBTItem bound = new NBTItem(api.getScroll("hard", s.player("Alex")));
        assertEquals(s.player("Alex").getUniqueId().toString(), bound.getString("ClueScrolls.bind"));
        CustomClue fish = api.registerCustomClue(ClueScrolls.get(), "fish", new ClueConfigData("kind", DataType.STRING));
        s.player("Alex").getInventory().addItem(bound.getItem());
        fish.handle(s.player("Alex"), new ClueDataPair("kind", "cod"));
        fish.handle(s.player("Alex"), new ClueDataPair("kind", "salmon"));
        s.tick(1);
        ItemStack held = s.player("Alex").getInventory().getItem(0);
        assertEquals(1.0, new NBTItem(held).getDouble("ClueScrolls.clues.0.completed"), "only the salmon counts");
    }

    @Test void updateNoticeForNewerSameAndUnreachable() throws Exception {
        try (UpdateServer site = new UpdateServer(0, "{\"version\": \"4.9.0\", \"message\": [\"&aFaster clues\"]}")) {
            TasksTest.config(dir, new String[]{"http://localhost:8765/cluescrolls/version.json=>" + site.url("/cs.json")});
            start();
            String newer = "There is a newer version available: 4.9.0\n * Faster clues\n";
            assertEquals("[CONSOLE] [ClueScrolls] " + newer, s.said("tick 2"), "the console at start");
            s.run("op Alex");
            assertEquals("[Alex] [ClueScrolls] " + newer, s.said("join Alex", "tick 2"));
            assertEquals("", s.said("join Bo", "tick 2"), "no update permission");
            site.latest = "{\"version\": \"4.8.2\"}";
            s.run("op Cy");
            assertEquals("", s.said("join Cy", "tick 2"), "up to date");
            site.close();
            s.run("op Di");
            assertEquals("[Di] [ClueScrolls] Could not check for updates, check your connection.", s.said("join Di", "tick 2"));
        }
    }

    @Test void changedVersionsBackUpTheOldFiles() throws Exception {
        TasksTest.config(dir, new String[]{"version: 4.8.2=>version: 4.6.0"});
        for (String f : new String[]{"rewards.yml", "database.yml"})
            Files.writeString(new File(folder(), f).toPath(), new String(getClass().getClassLoader().getResourceAsStream(f).readAllBytes()).replace("version: 4.8.2", "version: 4.6.0"));
        Files.writeString(new File(folder(), "cooldowns.dat").toPath(), "old cooldowns");
        start();
        String[] backups = new File(folder(), "backups").list();
        Arrays.sort(backups);
        assertEquals(4, backups.length, Arrays.toString(backups));
        String[] names = {"config\\.\\d+\\.version482\\.yml", "cooldowns\\.\\d+\\.version482\\.dat", "database\\.\\d+\\.version482\\.yml", "rewards\\.\\d+\\.version460\\.yml"};
        for (int i = 0; i < 4; i++) assertTrue(backups[i].matches(names[i]), backups[i]);
        assertEquals("old cooldowns", Files.readString(new File(folder(), "backups/" + backups[1]).toPath()));
        assertTrue(Files.readString(new File(folder(), "backups/" + backups[3]).toPath()).contains("version: 4.6.0"));
        assertFalse(new File(folder(), "cooldowns.dat").exists(), "archived");
        String rewards = Files.readString(new File(folder(), "rewards.yml").toPath());
        assertTrue(rewards.contains("# Do not edit this!\nversion: 4.8.2"), rewards);
    }
}
