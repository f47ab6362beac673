/*
 * Drives the plug-in through the test server's command runner. It compares the exact chat lines
 * each sender receives, prefixed with the receiver in brackets, and checks effects on inventories,
 * open menus, dropped entities and the files under plugins/ClueScrolls. A single said call with
 * several commands returns their outputs joined by newlines in order, so one assertion covers a
 * whole batch of error cases. Configuration changes go through edit, so the tests depend on the
 * default files containing the exact text they replace.
 */
package com.syvivio.dev.cluescrolls;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import com.syvivio.dev.cluescrolls.common.de.tr7zw.common.nbtapi.NBTItem;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** /cluescrolls and its sub-commands, run by the console and by players. */
class CommandsTest extends PluginTest {
    /**
     * Starts the server and adds a player who is both operator and online, so admin-only
     * sub-commands pass their permission checks.
     */
    void admin() { start(); s.run("op Alex"); s.run("join Alex"); }
    /**
     * Menu titles are built with colour codes, so they are stripped before comparing with plain
     * text.
     */
    String title(String p) { return ChatColor.stripColor(s.player(p).getOpenInventory().getTitle()); }
    /**
     * Paths are relative to the server directory dir, which PluginTest provides.
     */
    File file(String name) { return new File(dir, "plugins/ClueScrolls/" + name); }
    String read(String name) throws Exception { return Files.readString(file(name).toPath()); }
    /** Replaces a text in one of the plug-in's files, then reloads as an admin does. */
    void edit(String name, String from, String to) throws Exception {
        String text = read(name);
        // This fails with the missing text as the message if a default file no longer contains it.
        // Otherwise replace would silently change nothing and the test would run on the old
        // config.
        assertTrue(text.contains(from), from);
        Files.writeString(file(name).toPath(), text.replace(from, to));
        // The reload makes the new file content take effect before the caller's next step.
        s.run("/cluescrolls reload");
    }
    int count(String p, Material m) {
        int n = 0;
        // Amounts are summed over every stack of the material, and empty slots come back as null.
        // For example, stacks of 2 and 1 paper count as 3.
        for (ItemStack i : s.player(p).getInventory().getContents()) if (i != null && i.getType() == m) n += i.getAmount();
        return n;
    }

    /**
     * The bare command first shows help for unknown sub-commands. Once default-command-open-shop
     * is true, it opens the shop for players only.
     */
    @Test void bareCommandOpensTheShopWhenSetElseHelps() throws Exception {
        admin();
        s.run("join Bo");
        assertTrue(s.said("Bo /cluescrolls foo").startsWith("[Bo] ]------ Clue Scrolls Help ------["), "an unknown sub-command shows help");
        assertEquals("[Bo] You don't have permission to do that.", s.said("Bo /cluescrolls reload"));
        edit("config.yml", "default-command-open-shop: false", "default-command-open-shop: true");
        s.run("Alex /cluescrolls");
        assertEquals("Clue Scroll Shop", title("Alex"));
        assertEquals("[CONSOLE] Only players can use this command.", s.said("/cluescrolls"));
        // An attachment set to false revokes the node, so the bare command is refused once
        // cluescrolls.menu is taken away.
        s.player("Bo").addAttachment(ClueScrolls.get(), "cluescrolls.menu", false);
        assertEquals("[Bo] You don't have permission to do that.", s.said("Bo /cluescrolls"));
    }

    @Test void helpShowsTheLinesTheSenderMayUse() {
        start();
        s.run("join Bo");
        String help = s.said("Bo /cluescrolls help");
        // A sender without admin rights sees the player help, which lists the shop line, while the
        // console sees the Admin header.
        assertTrue(help.startsWith("[Bo] ]------ Clue Scrolls Help ------[") && help.contains("/cluescrolls shop") && !help.contains("Admin"), help);
        assertTrue(s.said("/cluescrolls help").contains("[CONSOLE] ]------ Clue Scrolls Help Admin ------["));
        // Taking away cluescrolls.use blocks even the help sub-command.
        s.player("Bo").addAttachment(ClueScrolls.get(), "cluescrolls.use", false);
        assertEquals("[Bo] You don't have permission to do that.", s.said("Bo /cluescrolls help"));
    }

    @Test void shopAndEditorOpenTheirMenusForPlayersOnly() {
        admin();
        s.run("Alex /cluescrolls shop");
        assertEquals("Clue Scroll Shop", title("Alex"));
        s.run("Alex close");
        s.run("Alex /cluescrolls editor");
        assertEquals("Reward tiers", title("Alex"));
        assertEquals("[CONSOLE] Only players can use this command.\n[CONSOLE] Only players can use this command.", s.said("/cluescrolls shop", "/cluescrolls editor"));
    }

    @Test void reloadRereadsMessagesAndRewards() throws Exception {
        start();
        // rewards.yml is rewritten without a reload. The reload inside edit picks up the gold
        // reward, and the explicit reload afterwards shows the changed message.
        Files.writeString(file("rewards.yml").toPath(), read("rewards.yml").replace("global:\n", "global:\n  gold:\n    weight: 1\n    command: say gold\n"));
        edit("messages.yml", "config.yml, messages.yml and rewards.yml reloaded!", "Reloaded!");
        assertTrue(s.said("/cluescrolls reload").contains("[CONSOLE] [ClueScrolls] Reloaded!"));
        assertTrue(s.said("/cluescrolls listrewards").contains(" - gold"), "the new reward is loaded");
    }

    @Test void listRewardsShowsGlobalAndTierRewards() {
        start();
        String list = s.said("/cluescrolls listrewards");
        // Global rewards come before the tiers. Tier order is not asserted, so the tier lines are
        // only checked with contains.
        assertTrue(list.startsWith("[CONSOLE] ]------ Rewards ------[\n[CONSOLE] Global: - diamonds\n[CONSOLE] Tiers:"), list);
        assertTrue(list.contains(" hard: - emeralds") && list.contains(" easy: - money"), list);
    }

    @Test void getRewardGivesTheRewardAsAnItem() {
        admin();
        assertEquals("[Alex] You received the reward diamonds from tier global.", s.said("Alex /cluescrolls getreward global diamonds"));
        // getreward hands over an item named Reward Command rather than running the reward. It
        // lands in slot 0 because the inventory was empty.
        assertEquals("Reward Command", ChatColor.stripColor(s.player("Alex").getInventory().getItem(0).getItemMeta().getDisplayName()));
        assertEquals(String.join("\n", "[CONSOLE] Incorrect arguments. Use /cluescrolls getreward (tier) (name)",
                "[CONSOLE] No reward nope in tier global.", "[CONSOLE] Only players can use this command."),
            s.said("/cluescrolls getreward global", "/cluescrolls getreward global nope", "/cluescrolls getreward global diamonds"));
    }

    @Test void addItemStoresTheHeldItem() throws Exception {
        admin();
        s.run("Alex give diamond 3");
        // additem stores the held stack of 3 diamonds. The reload on the next line shows it was
        // written and read back with its amount.
        assertEquals("[Alex] Added item reward gem to tier easy with weight 5.", s.said("Alex /cluescrolls additem easy gem 5"));
        s.run("/cluescrolls reload");
        assertTrue(s.said("/cluescrolls rewardinfo easy gem").endsWith("[CONSOLE] Item: 3x DIAMOND (damage 0)"), "stored and loaded again");
        // One batch checks, in order: a duplicate name, a negative weight, a non-numeric weight,
        // too few arguments, and the console, which has no hand.
        assertEquals(String.join("\n", "[Alex] A reward named gem already exists in tier easy.", "[Alex] -1 is not a valid weight.",
                "[Alex] x is not a valid weight.", "[Alex] Incorrect arguments. Use /cluescrolls additem (tier) (name) (weight)",
                "[CONSOLE] Only players can use this command."),
            s.said("Alex /cluescrolls additem easy gem 5", "Alex /cluescrolls additem easy g2 -1", "Alex /cluescrolls additem easy g2 x",
                "Alex /cluescrolls additem easy", "/cluescrolls additem easy g2 1"));
        s.player("Alex").getInventory().clear();
        // With an empty hand, additem refuses instead of storing nothing.
        assertEquals("[Alex] Hold the item to add in your hand.", s.said("Alex /cluescrolls additem easy g2 1"));
    }

    @Test void addCommandStoresCommandsSplitAtSemicolons() throws Exception {
        start();
        // Everything after the weight is the command text, split at semicolons into a list. The
        // weight is written as the double 3.0.
        assertEquals("[CONSOLE] Added command reward cmd to tier easy with weight 3.", s.said("/cluescrolls addcommand easy cmd 3 say hi;say bye"));
        assertTrue(read("rewards.yml").contains("    cmd:\n      weight: 3.0\n      command:\n      - say hi\n      - say bye\n"), read("rewards.yml"));
        assertEquals(String.join("\n", "[CONSOLE] A reward named cmd already exists in tier easy.", "[CONSOLE] -3 is not a valid weight.",
                "[CONSOLE] x is not a valid weight.", "[CONSOLE] Incorrect arguments. Use /cluescrolls addcommand (tier) (name) (weight) (command)"),
            s.said("/cluescrolls addcommand easy cmd 3 say", "/cluescrolls addcommand easy c2 -3 say", "/cluescrolls addcommand easy c2 x say", "/cluescrolls addcommand easy c2 3"));
    }

    @Test void removeRewardDeletesIt() throws Exception {
        start();
        assertEquals("[CONSOLE] Removed reward money from tier easy.", s.said("/cluescrolls removereward easy money"));
        // Removal reaches both the file and the loaded rewards shown by listrewards.
        assertFalse(read("rewards.yml").contains("money"));
        assertFalse(s.said("/cluescrolls listrewards").contains("money"));
        // Removing the same name a second time reports that it is not found.
        assertEquals("[CONSOLE] No reward named money.\n[CONSOLE] Incorrect arguments. Use /cluescrolls removereward (tier) (name)",
            s.said("/cluescrolls removereward easy money", "/cluescrolls removereward easy"));
    }

    @Test void rewardInfoDescribesACommandReward() {
        start();
        // The weight is printed as a double, 20.0, and the placeholder is shown unexpanded.
        assertEquals("[CONSOLE] money (tier easy, weight 20.0)\n[CONSOLE] Command: say %player% found an easy reward", s.said("/cluescrolls rewardinfo easy money"));
        assertEquals("[CONSOLE] No reward named nope.\n[CONSOLE] Incorrect arguments. Use /cluescrolls rewardinfo (tier) (name)",
            s.said("/cluescrolls rewardinfo easy nope", "/cluescrolls rewardinfo easy"));
    }

    @Test void resetCooldownLetsPlayersBuyAgain() {
        admin();
        s.player("Alex").setLevel(50);
        String buy = "You received 1 easy clue scroll(s)!";
        // Buying from shop slot 4 succeeds first, then the same purchase is refused with a
        // cooldown message.
        assertTrue(s.said("Alex /cluescrolls shop", "Alex click 4", "Alex close").contains(buy));
        assertTrue(s.said("Alex /cluescrolls shop", "Alex click 4", "Alex close").contains("You can buy another scroll in"));
        // Resetting the single identifier easyshop for one player allows a new purchase.
        assertEquals("[CONSOLE] Reset cooldown easyshop for Alex.", s.said("/cluescrolls resetcooldown Alex easyshop"));
        assertTrue(s.said("Alex /cluescrolls shop", "Alex click 4", "Alex close").contains(buy));
        // all for both arguments clears every cooldown of every player.
        assertEquals("[CONSOLE] Reset cooldown all for all.", s.said("/cluescrolls resetcooldown all all"));
        assertTrue(s.said("Alex /cluescrolls shop", "Alex click 4", "Alex close").contains(buy));
        assertEquals("[CONSOLE] Unknown cooldown identifier nope.\n[CONSOLE] Incorrect arguments. Use /cluescrolls resetcooldown (all/name) (all/identifier)",
            s.said("/cluescrolls resetcooldown Alex nope", "/cluescrolls resetcooldown Alex"));
    }

    @Test void giveGivesScrollsAndCrystalsDroppingWhatDoesNotFit() {
        admin();
        // A tier scroll is a PAPER item, so 2 scrolls count as 2 paper.
        assertEquals("[Alex] You received 2 easy clue scroll(s)!\n[CONSOLE] Successfully gave 2 easy scroll to player Alex.", s.said("/cluescrolls give Alex scroll tier easy 2"));
        assertEquals(2, count("Alex", Material.PAPER));
        assertTrue(s.said("/cluescrolls give Alex scroll mystery mystery", "/cluescrolls give Alex crystal tier hard 3", "/cluescrolls give Alex crystal mystery mystery")
            .contains("[CONSOLE] Successfully gave 3 hard crystal to player Alex."));
        // With the default config, the mystery scroll is a BOOK, the 3 hard crystals are DIAMOND
        // and the mystery crystal is EMERALD.
        assertEquals(List.of(1, 3, 1), List.of(count("Alex", Material.BOOK), count("Alex", Material.DIAMOND), count("Alex", Material.EMERALD)));
        // Fills each empty one of the 36 main slots with stone, so the next scroll cannot fit.
        for (int i = 0; i < 36; i++) if (s.player("Alex").getInventory().getItem(i) == null) s.player("Alex").getInventory().setItem(i, new ItemStack(Material.STONE));
        s.run("/cluescrolls give Alex scroll tier hard");
        // The only entity in the world is the scroll dropped at the player.
        assertEquals(1, s.player("Alex").getWorld().getEntities().size(), "a full inventory drops the scroll");
        ItemStack dropped = ((Item) s.player("Alex").getWorld().getEntities().get(0)).getItemStack();
        // The drop is checked through its NBT data, not just its material.
        assertTrue(ScrollHelper.isClueScroll(dropped, new NBTItem(dropped)));
    }

    @Test void giveRefusesWrongArgumentsAndOthersWithoutPermission() {
        admin();
        s.run("join Bo");
        // This player holds cluescrolls.give but not the node for giving to others.
        s.player("Bo").addAttachment(ClueScrolls.get(), "cluescrolls.give", true);
        assertEquals(String.join("\n", "[CONSOLE] Incorrect arguments. Use /cluescrolls give (player) (scroll/crystal) (tier/mystery) (name) [amount]",
                "[CONSOLE] Player Zed is not online.", "[CONSOLE] The item must be scroll or crystal.", "[CONSOLE] The type must be tier or mystery.",
                "[CONSOLE] x is not a valid amount.", "[CONSOLE] The amount must be at least 1.", "[CONSOLE] Unknown scroll tier nope. Tiers: hard,easy",
                "[CONSOLE] Unknown mystery scroll nope. Mystery scrolls: mystery", "[CONSOLE] Unknown crystal tier nope. Tiers: hard,easy",
                "[CONSOLE] Unknown mystery crystal nope. Mystery crystals: mystery", "[Bo] You don't have permission to give items to other players."),
            s.said("/cluescrolls give Alex", "/cluescrolls give Zed scroll tier easy", "/cluescrolls give Alex foo tier easy", "/cluescrolls give Alex scroll foo easy",
                "/cluescrolls give Alex scroll tier easy x", "/cluescrolls give Alex scroll tier easy 0", "/cluescrolls give Alex scroll tier nope",
                "/cluescrolls give Alex scroll mystery nope", "/cluescrolls give Alex crystal tier nope", "/cluescrolls give Alex crystal mystery nope",
                "Bo /cluescrolls give Alex scroll tier easy"));
        // None of the refused commands gave the admin a scroll.
        assertNull(scroll("Alex"));
        // Giving to oneself needs only cluescrolls.give.
        assertTrue(s.said("Bo /cluescrolls give Bo scroll tier easy").contains("[Bo] Successfully gave 1 easy scroll to player Bo."));
    }

    @Test void giveAllGivesEveryOnlinePlayer() {
        admin();
        s.run("join Bo");
        // The console confirmation appears between the two players' messages, and the assertion
        // depends on this order.
        assertEquals("[Alex] You received 2 easy crystal(s)!\n[CONSOLE] Successfully gave 2 easy crystal to all online players.\n[Bo] You received 2 easy crystal(s)!",
            s.said("/cluescrolls giveall crystal tier easy 2"));
        assertEquals(List.of(2, 2), List.of(count("Alex", Material.DIAMOND), count("Bo", Material.DIAMOND)));
        assertEquals(String.join("\n", "[CONSOLE] Incorrect arguments. Use /cluescrolls giveall (scroll/crystal) (tier/mystery) (name) [amount]",
                "[CONSOLE] The item must be scroll or crystal.", "[CONSOLE] The type must be tier or mystery.", "[CONSOLE] x is not a valid amount.",
                "[CONSOLE] The amount must be at least 1.", "[CONSOLE] Unknown scroll tier nope. Tiers: hard,easy",
                "[CONSOLE] Unknown mystery scroll nope. Mystery scrolls: mystery", "[CONSOLE] Unknown crystal tier nope. Tiers: hard,easy",
                "[CONSOLE] Unknown mystery crystal nope. Mystery crystals: mystery"),
            s.said("/cluescrolls giveall scroll", "/cluescrolls giveall foo tier easy", "/cluescrolls giveall scroll foo easy", "/cluescrolls giveall scroll tier easy x",
                "/cluescrolls giveall scroll tier easy 0", "/cluescrolls giveall scroll tier nope", "/cluescrolls giveall scroll mystery nope",
                "/cluescrolls giveall crystal tier nope", "/cluescrolls giveall crystal mystery nope"));
    }

    @Test void rehookTracksCluesOfAPlugInEnabledLater() throws Exception {
        admin();
        // Turns the hard tier's break clue into a Votifier vote clue for service site. Amount 1
        // means a single vote completes it.
        edit("config.yml", "clueType: break", "clueType: votifier_vote");
        edit("config.yml", "material: STONE", "service: site");
        edit("config.yml", "amount: 20", "amount: 1");
        s.run("/cluescrolls give Alex scroll tier hard");
        // Votifier is enabled only after ClueScrolls has started, so its vote event was not hooked
        // at startup.
        s.getPluginManager().enablePlugin(s.loadClasspathPlugins("standin/Votifier/plugin.yml").get(0));
        String vote = "You have completed the Miner clue!";
        s.getPluginManager().callEvent(new VotifierEvent(new Vote("site", "Alex", "1.2.3.4")));
        // Two ticks let any scheduled work run. The vote is still not counted before the rehook.
        assertFalse(s.said("tick 2").contains(vote), "not hooked yet");
        // After rehook, the same vote completes the clue.
        assertTrue(s.said("/cluescrolls rehook").endsWith("[CONSOLE] Rehook complete."));
        s.getPluginManager().callEvent(new VotifierEvent(new Vote("site", "Alex", "1.2.3.4")));
        assertTrue(s.said("tick 2").contains(vote));
    }

    @Test void editRewardRenamesAndReweighs() throws Exception {
        start();
        // The rename takes effect at once, so the weight change addresses the reward by its new
        // name. The weight is echoed as typed but stored as 7.0.
        assertEquals("[CONSOLE] Renamed reward money to cash.", s.said("/cluescrolls editreward easy money name cash"));
        assertEquals("[CONSOLE] Changed the weight of cash from 20.0 to 7.", s.said("/cluescrolls editreward easy cash weight 7"));
        assertTrue(read("rewards.yml").contains("    cash:\n      weight: 7.0\n"), read("rewards.yml"));
        // The batch covers a duplicate name, bad weights, the old name, an unknown option and too
        // few arguments. The last two share the usage message.
        assertEquals(String.join("\n", "[CONSOLE] A reward named cash already exists in tier easy.", "[CONSOLE] -1 is not a valid weight.",
                "[CONSOLE] x is not a valid weight.", "[CONSOLE] No reward money in tier easy.",
                "[CONSOLE] Incorrect arguments. Use /cluescrolls editreward (tier) (name) (name/weight) (value)",
                "[CONSOLE] Incorrect arguments. Use /cluescrolls editreward (tier) (name) (name/weight) (value)"),
            s.said("/cluescrolls editreward easy cash name cash", "/cluescrolls editreward easy cash weight -1", "/cluescrolls editreward easy cash weight x",
                "/cluescrolls editreward easy money weight 1", "/cluescrolls editreward easy cash color 1", "/cluescrolls editreward easy cash"));
    }

    @Test void customTriggerAdvancesCustomClues() throws Exception {
        admin();
        // Switches the hard tier's clue to a custom trigger with identifier test, keeping its
        // amount of 20.
        edit("config.yml", "clueType: break", "clueType: customtrigger");
        edit("config.yml", "material: STONE", "identifier: test");
        s.run("/cluescrolls give Alex scroll tier hard");
        // 19 triggers leave the clue one short of its amount of 20.
        assertFalse(s.said("/cluescrolls customtrigger Alex test 19", "tick 2").contains("You have completed"));
        // With no amount given, one trigger is counted, which brings the total to 20 and completes
        // the clue.
        String said = s.said("/cluescrolls customtrigger Alex test", "tick 2");
        assertTrue(said.startsWith("[CONSOLE] Triggered test 1 times for Alex.") && said.contains("You have completed the Miner clue!"), said);
        assertEquals(String.join("\n", "[CONSOLE] x is not a valid amount.", "[CONSOLE] The amount must be at least 1.",
                "[CONSOLE] Incorrect arguments. Use /cluescrolls customtrigger (player) (identifier) [amount]"),
            s.said("/cluescrolls customtrigger Alex test x", "/cluescrolls customtrigger Alex test 0", "/cluescrolls customtrigger Zed test", "/cluescrolls customtrigger Alex"));
    }

    @Test void giveRewardGivesOrDropsTheRewardItem() {
        admin();
        // The console gives the reward item straight to an online player.
        assertEquals("[CONSOLE] Gave reward diamonds from tier global to Alex.", s.said("/cluescrolls givereward Alex global diamonds"));
        assertEquals("Reward Command", ChatColor.stripColor(s.player("Alex").getInventory().getItem(0).getItemMeta().getDisplayName()));
        // Slot 0 still holds the first reward and slots 1 to 35 get stone, so the second reward
        // cannot fit and is dropped as a PAPER item entity.
        for (int i = 1; i < 36; i++) s.player("Alex").getInventory().setItem(i, new ItemStack(Material.STONE));
        s.run("/cluescrolls givereward Alex global diamonds");
        assertEquals(Material.PAPER, ((Item) s.player("Alex").getWorld().getEntities().get(0)).getItemStack().getType());
        assertEquals(String.join("\n", "[CONSOLE] Incorrect arguments. Use /cluescrolls givereward (player) (tier) (name)",
                "[CONSOLE] Player Zed is not online.", "[CONSOLE] No reward nope in tier global."),
            s.said("/cluescrolls givereward Alex global", "/cluescrolls givereward Zed global diamonds", "/cluescrolls givereward Alex global nope"));
    }

    @Test void chestOpensTheScrollChestUnlessDisabled() throws Exception {
        admin();
        s.tick(2);
        s.run("Alex /cluescrolls chest");
        assertEquals("Scroll Chest", title("Alex"));
        assertEquals("[CONSOLE] Only players can use this command.", s.said("/cluescrolls chest"));
        s.run("Alex close");
        // When the chest is disabled, the console also gets the disabled message instead of the
        // player-only one. The disabled check therefore runs first.
        edit("config.yml", "enable-chestinv: true", "enable-chestinv: false");
        assertEquals("[Alex] The scroll chest is disabled.\n[CONSOLE] The scroll chest is disabled.", s.said("Alex /cluescrolls chest", "/cluescrolls chest"));
    }

    @Test void tabCompletesSubCommandsTiersRewardsAndPlayers() {
        admin();
        s.run("join Bo");
        org.bukkit.entity.Player alex = s.player("Alex");
        // Sub-commands are filtered by the typed prefix.
        assertEquals(List.of("give", "giveall", "givereward"), sorted(s.tabComplete(alex, "cluescrolls gi")));
        // Only the sub-commands this player may use are offered.
        assertEquals(List.of("chest", "help"), sorted(s.tabComplete(s.player("Bo"), "cluescrolls ")), "only what Bo may use");
        // Player names are matched against the lower-case prefix b.
        assertEquals(List.of("Bo"), s.tabComplete(alex, "cluescrolls give b"));
        assertEquals(List.of("easy", "hard"), sorted(s.tabComplete(alex, "cluescrolls give Alex scroll tier ")));
        assertEquals(List.of("mystery"), s.tabComplete(alex, "cluescrolls giveall crystal mystery "));
        // rewardinfo offers global along with the tiers.
        assertEquals(List.of("easy", "global", "hard"), sorted(s.tabComplete(alex, "cluescrolls rewardinfo ")));
        assertEquals(List.of("money"), s.tabComplete(alex, "cluescrolls editreward easy m"));
        assertEquals(List.of("diamonds"), s.tabComplete(alex, "cluescrolls givereward Bo global "));
        // Not sorted: the known identifiers come before all in the completion list.
        assertEquals(List.of("easyshop", "all"), s.tabComplete(alex, "cluescrolls resetcooldown Alex "));
    }
    /**
     * Sorts a copy, so assertions do not depend on the order completions are returned in.
     */
    static List<String> sorted(List<String> l) { return l.stream().sorted().collect(java.util.stream.Collectors.toList()); }
}
