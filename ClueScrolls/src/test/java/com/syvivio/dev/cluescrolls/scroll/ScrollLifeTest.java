/*
 * Drives a scroll through its life on the server object s from PluginTest: given by command,
 * advanced by scripted lines, and opened for weighted rewards that are logged and counted. It also
 * checks mystery items, crystals, expiry, binding, mob drops, legacy lore and placement limits.
 * Each test calls startWith first, so config.yml is written before the server starts. The helpers
 * find items by NBT keys under the ClueScrolls prefix and return what was said, so assertions can
 * check chat lines.
 */
package com.syvivio.dev.cluescrolls.scroll;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.PluginTest;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.entity.StandInPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The life of a scroll: given, tracked, completed and rewarded; mystery scrolls, crystals, expiry, binding, mob drops. */
class ScrollLifeTest extends PluginTest {
    /** Starts with the shipped config changed by the pairs (text, replacement); synchronous clues; Alex joins. */
    void startWith(String... pairs) throws Exception {
        // Pairs are plain text replacements and must match shipped text exactly; asyncClues is
        // switched after them, and the file is written before start() so the server reads it.
        write("config.yml", shippedConfig(pairs).replace("asyncClues: true", "asyncClues: false"));
        start();
        s.run("join Alex");
    }
    /**
     * Joins the display name and each lore line with '|' and strips colours, e.g. 'Easy Clue
     * Scroll|Created: ...', so tests can match substrings; the item must have lore.
     */
    static String text(ItemStack i) { return ChatColor.stripColor(i.getItemMeta().getDisplayName() + "|" + String.join("|", i.getItemMeta().getLore())); }
    /** The item of that NBT key and value in the player's inventory, or null. */
    ItemStack item(String player, String key, String value) {
        // Empty slots are null and skipped; the first stack whose NBT string at ClueScrolls.key
        // equals value wins, and calling equals on value copes with an absent key.
        for (ItemStack i : s.player(player).getInventory().getContents())
            if (i != null && value.equals(new NBTItem(i).getString("ClueScrolls." + key))) return i;
        return null;
    }
    int slot(String player, ItemStack item) { return java.util.Arrays.asList(s.player(player).getInventory().getContents()).indexOf(item); }
    /** The player moves the item to hotbar slot 0 and uses it (right-clicks the air); returns what was said. */
    String use(String player, ItemStack item) {
        StandInPlayer p = s.player(player);
        int at = slot(player, item);
        // Swaps the item with slot 0's content instead of writing over it, so nothing is lost;
        // 'use 0' then uses that slot.
        if (at != 0) { p.getInventory().setItem(at, p.getInventory().getItem(0)); p.getInventory().setItem(0, item); }
        return s.said(player + " use 0");
    }

    @Test void givenScrollShowsItsCluesWhichProgressInAnyOrderOrInOrder() throws Exception {
        // Both amount replacements go with the (0/2) counts the hard clues show below.
        startWith("amount: 20", "amount: 2", "amount: 10", "amount: 2");
        assertTrue(s.said("/cluescrolls give Alex scroll tier easy").startsWith("[Alex] You received 1 easy clue scroll(s)!"));
        String lore = text(item("Alex", "tier", "easy"));
        assertTrue(lore.startsWith("Easy Clue Scroll|Created: ") && lore.contains("|Kill 5 zombies (0/5)") && lore.contains("|Say hello in chat"), lore);
        // easy shows all its clues, which progress in any order
        assertEquals("", s.said("Alex kill zombie"));
        assertTrue(text(item("Alex", "tier", "easy")).contains("|Kill 5 zombies (1/5)"));
        // A tick is run after the chat line before the completion message is looked for.
        assertTrue(s.said("Alex chat hello", "tick 1").contains("[Alex] (!) You have completed the Chatter clue!"));
        // hard shows one clue at a time, in the listed order
        s.run("/cluescrolls give Alex scroll tier hard");
        assertTrue(text(item("Alex", "tier", "hard")).endsWith("|Mine 2 stone (0/2)"), text(item("Alex", "tier", "hard")));
        // A skeleton kill while the mining clue is current leaves clue index 1 at 0, as hard clues
        // advance only in order.
        s.run("Alex kill skeleton");
        assertEquals(0.0, new NBTItem(item("Alex", "tier", "hard")).getDouble("ClueScrolls.clues.1.completed"), "the second clue waits");
        s.run("Alex break stone");
        assertTrue(text(item("Alex", "tier", "hard")).endsWith("|Mine 2 stone (1/2)"));
        // The second break brings mining to 2/2; the same output names the next clue, and the lore
        // then shows only that one.
        String done = s.said("Alex break stone");
        assertTrue(done.contains("You have completed the Miner clue!") && done.contains("[Alex] (!) Next clue: Bone Collector - Kill skeletons"), done);
        assertTrue(text(item("Alex", "tier", "hard")).endsWith("|Kill 2 skeletons (0/2)"), text(item("Alex", "tier", "hard")));
    }

    @Test void completedScrollOpenedGivesRewardsByWeightInTheRewardDisplayAndIsLoggedAndCounted() throws Exception {
        ItemStack gem = new ItemStack(Material.DIAMOND, 3);
        // With auto-complete off, the finished scroll must be used; the newline makes the last
        // pair hit the rewards line right after clueCount: 2.
        startWith("auto-complete-scrolls: true", "auto-complete-scrolls: false", "clueCount: 2\n    rewards: 1", "clueCount: 2\n    rewards: 2");
        // Written after start, so the reload below is what loads it; never has weight 0, and bonus
        // sits under the easy tier with its command given as a list.
        write("rewards.yml", "version: 4.8.2\nglobal:\n  gem: {weight: 5, stack: '" + ScrollHelper.serializeItem(gem) + "'}\n  never: {weight: 0, command: 'cluescrolls give %player% scroll tier easy'}\n"
            + "tiers:\n  easy:\n    bonus: {weight: 5, command: ['cluescrolls give %player% scroll tier hard']}\n");
        s.run("/cluescrolls reload");
        s.run("/cluescrolls give Alex scroll tier easy");
        ItemStack scroll = item("Alex", "tier", "easy");
        assertTrue(use("Alex", scroll).contains("[Alex] You haven't completed this clue scroll yet!"));
        s.said("Alex chat hello", "tick 1", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie");
        String opened = use("Alex", item("Alex", "tier", "easy"));
        // The two draws are expected to yield gem and bonus, while never, at weight 0, yields no
        // item.
        assertTrue(opened.contains("[Alex] + 2 rewards!") && opened.contains("[Alex] You completed the easy clue scroll!"), opened);
        assertNull(scroll("Alex"), "the scroll is used up");
        // Rewards are looked for in the inventory only after the Rewards view is closed.
        assertEquals("Rewards", ChatColor.stripColor(s.player("Alex").getOpenInventory().getTitle()));
        s.run("Alex close");
        assertTrue(s.player("Alex").getInventory().containsAtLeast(gem, 3), "item reward");
        // The command reward is an item tagged rewardName=bonus whose lore shows %player%
        // unreplaced.
        ItemStack command = item("Alex", "rewardName", "bonus");
        assertTrue(text(command).contains("Reward: bonus|Runs: cluescrolls give %player% scroll tier hard"), text(command));
        String redeemed = use("Alex", command) + s.said("tick 1");
        assertTrue(redeemed.contains("[Alex] You received 1 hard clue scroll(s)!") && redeemed.contains("You redeemed the reward bonus"), redeemed);
        assertNull(item("Alex", "rewardName", "bonus"), "the command item is used up");
        assertNull(item("Alex", "rewardName", "never"), "a reward of weight 0 never comes");
        String log = Files.readString(new File(dir, "plugins/ClueScrolls/logs/" + LocalDate.now() + ".log").toPath());
        assertTrue(log.contains("]: Alex completed a easy scroll") && log.contains("Alex received reward gem"), log);
        assertEquals(1, ClueScrolls.get().getStatistics().getStats(s.player("Alex")).getFound("easy"));
        assertEquals(2, ClueScrolls.get().getStatistics().getStats(s.player("Alex")).totalRead());
    }

    /** The player takes the item onto the cursor and left-clicks the raw slot of the open view; returns what was said. */
    String put(String player, ItemStack item, int rawSlot) {
        StandInPlayer p = s.player(player);
        // Marks how much was heard so that only lines from this click are returned, joined by
        // newlines.
        int from = s.heard.size();
        // The item leaves the inventory before going onto the cursor, so it is held only once.
        p.getInventory().removeItem(item);
        p.getOpenInventory().setCursor(item);
        s.click(p, rawSlot);
        return String.join("\n", s.heard.subList(from, s.heard.size()));
    }

    @Test void mysteryItemsOpenIntoTierItemsAndACrystalCompletesTheCurrentClueOfItsTier() throws Exception {
        // Setting the hard entry to 0 goes with both mystery items opening into easy ones below.
        startWith("hard: 25", "hard: 0");
        s.run("/cluescrolls give Alex scroll mystery mystery");
        assertEquals("[Alex] You received 1 easy clue scroll(s)!", use("Alex", item("Alex", "mystery", "mystery")));
        assertNull(item("Alex", "mystery", "mystery"), "the mystery scroll is used up");
        ItemStack scroll = item("Alex", "tier", "easy");
        s.run("/cluescrolls give Alex crystal mystery mystery");
        assertEquals("[Alex] You received 1 easy crystal(s)!", use("Alex", item("Alex", "mystery-crystal", "mystery")));
        ItemStack crystal = item("Alex", "crystal", "easy");
        s.run("/cluescrolls give Alex crystal tier hard");
        int at = 5 + slot("Alex", scroll); // raw slot in the player's own view, below the 5 crafting slots
        // A hard-tier crystal on the easy scroll is refused.
        assertEquals("[Alex] This crystal doesn't fit that clue scroll.", put("Alex", item("Alex", "crystal", "hard"), at));
        s.player("Alex").getOpenInventory().setCursor(null);
        assertTrue(put("Alex", crystal, at).contains("[Alex] (!) You have completed the "), "one clue completed");
        assertNull(s.player("Alex").getOpenInventory().getCursor(), "the crystal is used up");
        NBTItem n = new NBTItem(s.player("Alex").getInventory().getItem(at - 5));
        int done = 0;
        // A clue is done when its completed value equals its amount, checked over clue indexes 0
        // and 1.
        for (int c = 0; c < 2; c++) if (n.getDouble("ClueScrolls.clues." + c + ".completed").equals(n.getDouble("ClueScrolls.clues." + c + ".amount"))) done++;
        assertEquals(1, done, "exactly one clue is completed");
    }

    @Test void expiredScrollIsNotTrackedIsMarkedByTheExpiryTaskAndIsRefusedAndRemovedOnUse() throws Exception {
        // expire and refreshRate go from -1 to 1, titles turn on, and the right-hand text becomes
        // the ' (expired)' suffix checked on the name below.
        startWith("expire: -1", "expire: 1", "refreshRate: -1", "refreshRate: 1", "title: false", "title: true", "right: \"\"", "right: ' (expired)'");
        s.run("/cluescrolls give Alex scroll tier easy");
        // Sleeps just over a second so the scroll, given with expire: 1, is past expiry before any
        // progress is tried.
        Thread.sleep(1100);
        assertEquals("", s.said("Alex chat hello", "tick 1").replace("[Alex] <Alex> hello", "").trim(), "no progress on an expired scroll");
        // Twenty ticks, one second of server time, let the expiry task run and tell the player.
        assertTrue(s.said("tick 20").endsWith("[Alex] One of your clue scrolls has expired."));
        ItemStack scroll = item("Alex", "tier", "easy");
        String name = scroll.getItemMeta().getDisplayName();
        assertTrue(name.contains(ChatColor.STRIKETHROUGH.toString()) && ChatColor.stripColor(name).equals("Easy Clue Scroll (expired)"), name);
        // Nothing is said the second time, so a scroll already marked is not announced again.
        assertEquals("", s.said("tick 20"), "marked once");
        assertTrue(use("Alex", scroll).startsWith("[Alex] This clue scroll has expired."));
        assertNull(scroll("Alex"), "removed, as remove-expired-scrolls says");
    }

    @Test void scrollBoundToAnotherPlayerIsRefusedAndNotTracked() throws Exception {
        // The preceding line is part of the match so that the bind entry right after
        // one-clue-show: false is the one turned on.
        startWith("one-clue-show: false\n      bind: false", "one-clue-show: false\n      bind: true");
        s.run("join Bo");
        s.run("/cluescrolls give Alex scroll tier easy");
        ItemStack scroll = item("Alex", "tier", "easy");
        s.player("Alex").getInventory().removeItem(scroll);
        s.player("Bo").getInventory().addItem(scroll);
        assertEquals("[Bo] This item is bound to another player.", use("Bo", scroll));
        // Chat, a tick and a kill by the second player must leave the zombie clue at 0.
        s.said("Bo chat hello", "tick 1", "Bo kill zombie");
        assertFalse(text(scroll("Bo")).contains("(1/5)"), "no progress for Bo");
        s.player("Bo").getInventory().removeItem(scroll);
        s.player("Alex").getInventory().addItem(scroll);
        // Back with its owner, the scroll gets the not-completed reply, not the bound refusal.
        assertTrue(use("Alex", scroll).startsWith("[Alex] You haven't completed this clue scroll yet!"), "its owner may use it");
    }

    @Test void killedMobDropsAScrollByTheMobDropRulesAndPermissionWhichRevealsItsCluesOnUse() throws Exception {
        // Drop chance goes from 5 to 100, and hide-first-clue is inserted after the one-clue-show
        // line with its lore and reveal message.
        startWith("chance: 5", "chance: 100", "one-clue-show: false\n", "one-clue-show: false\n      hide-first-clue: {enabled: true, lore: ['&7Use to reveal'], revealMessage: ['&aRevealed!']}\n");
        s.run("Alex kill zombie");
        assertTrue(s.player("Alex").getWorld().getEntities().isEmpty(), "no drop without the permission");
        // With this permission granted, the next two kills check that only the zombie drops.
        s.player("Alex").addAttachment(ClueScrolls.get(), "cluescrolls.mobdrop.zombiedrop", true);
        s.run("Alex kill skeleton");
        assertTrue(s.player("Alex").getWorld().getEntities().isEmpty(), "no drop from other mobs");
        s.run("Alex kill zombie");
        java.util.List<Entity> drops = s.player("Alex").getWorld().getEntities();
        assertEquals(1, drops.size());
        ItemStack hidden = ((Item) drops.get(0)).getItemStack();
        assertTrue(text(hidden).endsWith("|Use to reveal"), text(hidden));
        s.player("Alex").getInventory().addItem(hidden);
        assertEquals("[Alex] Revealed!", use("Alex", hidden));
        assertTrue(text(scroll("Alex")).contains("|Kill 5 zombies (0/5)"), "a scroll of that tier with its clues");
    }

    @Test void legacyLoreScrollsAreTrackedOnlyWithLegacySupport() throws Exception {
        // Runs with legacy support off, then on, stopping the previous server since startWith
        // starts a new one.
        for (boolean support : new boolean[]{false, true}) {
            if (s != null) s.stop();
            startWith("legacy-support: false", "legacy-support: " + support);
            ItemStack legacy = new ItemStack(Material.PAPER);
            ItemMeta m = legacy.getItemMeta();
            m.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Common Clue Scroll");
            // A legacy scroll holds its clue as plain lore, with the count after the colon.
            m.setLore(java.util.List.of(ChatColor.WHITE + "* kill 2 zombie: 0"));
            legacy.setItemMeta(m);
            s.player("Alex").getInventory().addItem(legacy);
            s.run("Alex kill zombie");
            assertEquals(support ? "* kill 2 zombie: 1" : "* kill 2 zombie: 0", ChatColor.stripColor(s.player("Alex").getInventory().getItem(0).getItemMeta().getLore().get(0)));
        }
    }

    @Test void scrollsAndCrystalsCannotBeMovedIntoOtherThanStorageInventories() throws Exception {
        startWith();
        s.run("/cluescrolls give Alex scroll tier easy");
        s.run("/cluescrolls give Alex crystal tier easy");
        // In a furnace view raw slot 0 is a furnace slot, so each put below tries to place there.
        s.player("Alex").openInventory(s.createInventory(null, org.bukkit.event.inventory.InventoryType.FURNACE));
        assertEquals("[Alex] You can't move this item there.", put("Alex", item("Alex", "tier", "easy"), 0));
        assertNull(s.player("Alex").getOpenInventory().getItem(0));
        s.player("Alex").getOpenInventory().setCursor(null);
        assertEquals("[Alex] You can't place this item.", put("Alex", item("Alex", "crystal", "easy"), 0));
        s.player("Alex").getOpenInventory().setCursor(null);
        // A fresh scroll is needed because put took the first one off the inventory and the cursor
        // was then cleared.
        s.run("/cluescrolls give Alex scroll tier easy");
        s.player("Alex").openInventory(s.createInventory(null, 9));
        assertEquals("", put("Alex", item("Alex", "tier", "easy"), 0), "a chest may hold scrolls");
        assertNotNull(s.player("Alex").getOpenInventory().getItem(0));
    }

    String version(String resource) throws Exception {
        // Takes the first line that is wholly of the form 'version: X' from the UTF-8 resource;
        // (?m) makes ^ and $ match per line, and null means no match.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?m)^version: (\\S+)$").matcher(new String(getClass().getClassLoader().getResourceAsStream(resource).readAllBytes(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    @Test void everyShippedFileCarriesThePluginVersionOfAtLeast482() throws Exception {
        String v = version("plugin.yml");
        // Digits and dots only; with the dots removed it is compared as a number, e.g. '4.8.2'
        // gives 482.
        assertTrue(v.matches("[\\d.]+") && Integer.parseInt(v.replace(".", "")) >= 482, v);
        for (String f : new String[]{"config113.yml", "config114.yml", "config116.yml", "config184.yml", "database.yml", "rewards.yml"}) assertEquals(v, version(f), f);
    }
}
