package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The repeating tasks the main class starts: their effect on Alex's scrolls after the server ticks. */
class TasksTest extends PluginTest {
    /**
     * Writes config.yml: the default with the swaps ("old=>new") made and its tiers replaced by one per clue "tier type amount expire
     * {data}"; tracking is synchronous.
     */
    static void config(File dir, String[] swaps, String... clues) throws Exception {
        StringBuilder tiers = new StringBuilder("\ntiers:\n");
        for (String c : clues) {
            String[] w = c.split(" ", 5);
            tiers.append(String.format("  %1$s: {clueCount: 1, rewards: 1, clueMode: RANDOM, expire: %4$s, clues: {c: {clueType: %2$s, clueName: %1$s-clue,"
                + " lore: '%1$s %%completed%%/%%amount%%', amount: %3$s, data: %5$s}}, scroll: {title: %1$s, material: PAPER, lore-prefix: [],"
                + " lore-suffix: [], bind: true}, crystal: {material: DIAMOND}}\n", (Object[]) w));
        }
        String cfg = new String(PluginTest.class.getClassLoader().getResourceAsStream("config116.yml").readAllBytes(), StandardCharsets.UTF_8)
            .replace("asyncClues: true", "asyncClues: false").replaceFirst(clues.length == 0 ? "^$" : "(?s)\ntiers:\n.*?(?=\n[^ #\n]|$)", java.util.regex.Matcher.quoteReplacement(tiers.toString()));
        for (String sw : swaps) cfg = cfg.replace(sw.split("=>")[0], sw.split("=>")[1]);
        File f = new File(dir, "plugins/ClueScrolls/config.yml");
        f.getParentFile().mkdirs();
        Files.writeString(f.toPath(), cfg);
    }

    /** Starts with those tiers (no auto-completion), Alex online holding one scroll of each. */
    void start(String[] swaps, String... clues) throws Exception {
        String[] all = java.util.Arrays.copyOf(swaps, swaps.length + 1);
        all[swaps.length] = "auto-complete-scrolls: true=>auto-complete-scrolls: false";
        config(dir, all, clues);
        start();
        s.run("join Alex");
        for (String c : clues) s.run("/cluescrolls give Alex scroll tier " + c.split(" ")[0]);
    }

    ItemStack scroll(String player, String tier) {
        for (ItemStack i : s.player(player).getInventory().getContents())
            if (i != null && tier.equals(new NBTItem(i).getString("ClueScrolls.tier"))) return i;
        return fail("no " + tier + " scroll");
    }
    double done(String tier) { return new NBTItem(scroll("Alex", tier)).getDouble("ClueScrolls.clues.0.completed"); }

    @Test void movementNearbyPlayersAndPlaytimeAreCreditedAsTheServerTicks() throws Exception {
        start(new String[]{"distance: 5=>distance: 1", "nearPlayers: 60=>nearPlayers: 1"},
            "walker walk 20 -1 {}", "crowd nearplayers 1 -1 {distance: 10, amount: 2}", "timer playtime 1 -1 {world: world}");
        s.tick(20);
        s.player("Alex").teleport(s.player("Alex").getLocation().add(3, 0, 4));
        s.tick(20);
        assertEquals(5.0, done("walker"), "walked 3 east and 4 north since the last poll");
        s.tick(100);
        assertEquals(0.0, done("crowd"), "alone: one player near");
        s.run("join Bo");
        s.tick(20);
        assertEquals(1.0, done("crowd"), "Bo is near");
        assertEquals(0.0, done("timer"));
        s.tick(1200);
        assertEquals(1.0, done("timer"), "a minute of play");
        org.bukkit.entity.Player alex = s.player("Alex");
        alex.teleport(alex.getLocation().add(3, 0, 4));
        s.run("quit Alex");
        assertEquals(10.0, new NBTItem(alex.getInventory().getItem(0)).getDouble("ClueScrolls.clues.0.completed"), "the last stretch counts on quit");
    }

    @Test void permissionTaskOffAtMinusOneAndRestartedByReload() throws Exception {
        start(new String[]{"permission: 60=>permission: -1"}, "node permission 1 -1 {permission: quest.node}");
        s.player("Alex").addAttachment(ClueScrolls.get(), "quest.node", true);
        s.tick(200);
        assertEquals(0.0, done("node"), "-1 turns the task off");
        File f = new File(dir, "plugins/ClueScrolls/config.yml");
        Files.writeString(f.toPath(), Files.readString(f.toPath()).replace("permission: -1", "permission: 1"));
        s.run("/cluescrolls reload");
        s.tick(20);
        assertEquals(1.0, done("node"), "reload starts it with the new interval");
    }
}
