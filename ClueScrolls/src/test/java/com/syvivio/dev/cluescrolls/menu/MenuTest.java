/*
 * Drives the plug-in's inventory menus in a simulated server through typed commands as the player
 * Alex. It then reads the open view's title, item names and lore with colour codes stripped. The
 * tests cover browsing tiers, clues and rewards in the editor, renaming and adding rewards through
 * an anvil, buying from the shop with levels, storing scrolls in the chest across a disable and
 * enable, and claiming the rewards of a finished scroll. Each test calls start() first and waits
 * some ticks wherever the plug-in acts later.
 */
package com.syvivio.dev.cluescrolls.menu;

import static org.junit.jupiter.api.Assertions.*;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.PluginTest;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The editor menus, the shop and the scroll chest, as an admin clicks through them. */
class MenuTest extends PluginTest {
    String title() { return ChatColor.stripColor(s.player("Alex").getOpenInventory().getTitle()); }
    /**
     * Returns null for an empty slot, so tests can compare slot contents directly.
     */
    String item(int slot) { ItemStack i = s.player("Alex").getOpenInventory().getItem(slot); return i == null ? null : ChatColor.stripColor(i.getItemMeta().getDisplayName()); }
    /**
     * Unlike item, this throws when the slot is empty or has no lore, so call it only on filled
     * slots that carry lore.
     */
    List<String> lore(int slot) { return s.player("Alex").getOpenInventory().getItem(slot).getItemMeta().getLore().stream().map(ChatColor::stripColor).collect(Collectors.toList()); }
    /** Types a text into the open anvil and takes the result, as a player does. */
    void anvil(String text) { s.run("Alex rename " + text); s.run("Alex click 2"); }

    @Test void browsesTiersToCluesAndRenamesAClue() throws Exception {
        start();
        s.run("op Alex"); s.run("join Alex"); s.run("Alex /cluescrolls editor");
        assertEquals("Reward tiers", title());
        assertEquals("easy", item(1));
        s.run("Alex click 1");
        assertEquals("Editor: easy", title());
        s.run("Alex click 22");
        assertEquals("Clues: easy", title());
        assertEquals("Zombie Hunter", item(0));
        s.run("Alex click 0");
        assertEquals("Editing Zombie Hunter", title());
        // Slot 31 opens the name prompt. Chatter already belongs to a clue of this tier, so the
        // result slot shows a refusal and nothing is renamed.
        s.run("Alex click 31");
        anvil("Chatter");
        assertEquals("Name already exists", item(0), "a taken name is refused");
        anvil("Greeter");
        // The editor reopens under the new name only after ticks have passed. The checks that
        // follow show the name in the live settings and in config.yml.
        s.tick(25);
        assertEquals("Editing Greeter", title());
        assertEquals("Greeter", item(13));
        assertEquals("Greeter", ClueScrolls.get().getSettings().findClue("easy", "Greeter").getClueName());
        assertTrue(Files.readString(new File(dir, "plugins/ClueScrolls/config.yml").toPath()).contains("clueName: Greeter"), "stored");
    }

    @Test void browsesRewardsWithWeightsAndSharesAndEditsAWeight() {
        start();
        s.run("op Alex"); s.run("join Alex"); s.run("Alex /cluescrolls editor"); s.run("Alex click 1"); s.run("Alex click 20");
        assertEquals("Rewards: easy", title());
        assertEquals("money", item(0));
        // money has weight 20 and the tier's weights add up to 20, hence 100.0%. With global
        // rewards included, 20 / 30 ≈ 66.7%, so the combined weight is 30.
        assertTrue(lore(0).containsAll(List.of("Weight: 20", "Relative To Tier: 100.0%", "Relative With Global: 66.7%")), lore(0).toString());
        s.run("Alex click 0");
        assertEquals("Editing money", title());
        s.run("Alex click 32");
        // After the weight is set to 30 the rewards list reopens once ticks pass, and lore(0)
        // shows the new value.
        anvil("30");
        s.tick(2);
        assertEquals("Rewards: easy", title());
        assertTrue(lore(0).contains("Weight: 30"), lore(0).toString());
        // Stopping the server closes every plugin menu, which leaves the default crafting view
        // open.
        s.stop();
        assertEquals("Crafting", title(), "menus closed on disable");
    }

    @Test void addsACommandRewardFromTheMenu() {
        start();
        s.run("op Alex"); s.run("join Alex"); s.run("Alex /cluescrolls editor"); s.run("Alex click 2"); s.run("Alex click 24");
        assertEquals("Add reward: hard", title());
        s.run("Alex click 12");
        // The text gives the reward name gold, then 5, then a command containing %player%. The
        // reward is then looked up by the name gold under tier hard.
        anvil("gold 5 give %player% gold_ingot 1");
        s.tick(2);
        assertEquals("Rewards: hard", title());
        assertNotNull(ClueScrolls.get().getRewardManager().getReward("hard", "gold"));
        assertEquals("gold", item(0));
    }

    @Test void buysAScrollInTheShopWithLevelsThenWaitsOutTheCooldown() {
        start();
        s.run("op Alex"); s.run("join Alex");
        Player a = s.player("Alex");
        a.setLevel(7);
        s.run("Alex /cluescrolls shop");
        assertEquals("Clue Scroll Shop", title());
        assertEquals("Easy Clue Scroll", item(4));
        // Starting at level 7, one purchase leaves level 2, so a scroll costs 5 levels. The second
        // click is refused because 2 is below 5.
        assertEquals("[Alex] You received 1 easy clue scroll(s)!", s.said("Alex click 4"));
        assertNotNull(scroll("Alex"));
        assertEquals(2, a.getLevel());
        assertEquals("[Alex] You need 5.0 experience, you have 2.", s.said("Alex click 4"));
        a.setLevel(7);
        // With the levels restored, a third click runs into the purchase cooldown and takes
        // nothing, so the level stays at 7.
        assertTrue(s.said("Alex click 4").startsWith("[Alex] You can buy another scroll in "), "cooldown");
        assertEquals(7, a.getLevel());
    }

    @Test void scrollChestTakesOnlyClueItemsInItsPermittedSlotsAndKeepsThem() {
        start();
        s.run("op Alex"); s.run("join Alex");
        Player a = s.player("Alex");
        // The permission cluescrolls.chestsize.3 leaves chest slots 0 to 2 open. Slot 2 is empty
        // and slot 3 holds a locked marker, hence the false, true pair.
        a.addAttachment(ClueScrolls.get()).setPermission("cluescrolls.chestsize.3", true);
        s.run("/cluescrolls give Alex scroll tier easy"); s.run("Alex give DIRT");
        ItemStack scroll = scroll("Alex");
        s.tick(1);
        s.run("Alex /cluescrolls chest");
        assertEquals("Scroll Chest", title());
        assertEquals(List.of(false, true), List.of(a.getOpenInventory().getItem(2) != null, a.getOpenInventory().getItem(3) != null), "slots past 3 locked");
        // Placing the dirt into chest slot 0 is refused with a message.
        assertEquals("[Alex] Only clue scrolls can be stored here.", s.said("Alex click 10", "Alex click 0"));
        s.run("Alex click 10");
        a.getInventory().setItem(8, new ItemStack(Material.DIRT));
        // A number-key hotbar swap is fired as its own event, so the test checks the cancel flag
        // directly. Hotbar slot 8 holds dirt and chest slot 1 is the target.
        InventoryClickEvent key = new InventoryClickEvent(a.getOpenInventory(), SlotType.CONTAINER, 1, ClickType.NUMBER_KEY, InventoryAction.HOTBAR_SWAP, 8);
        s.getPluginManager().callEvent(key);
        assertTrue(key.isCancelled(), "number key 9 swaps no dirt into the chest");
        // Slot 5 lies past the three permitted slots, so putting anything there is refused as
        // locked.
        assertEquals("[Alex] This slot is locked.", s.said("Alex click 9", "Alex click 5"));
        s.run("Alex click 0");
        s.run("Alex close");
        s.tick(1);
        // Only the messages logged after this index are searched. A count of 0 on disable shows
        // that closing the chest had already stored it.
        int from = s.heard.size();
        s.getPluginManager().disablePlugin(ClueScrolls.get());
        assertTrue(String.join("\n", s.heard.subList(from, s.heard.size())).contains("Saved 0 scroll chest inventories"), "saved on close already");
        s.getPluginManager().enablePlugin(ClueScrolls.get());
        s.tick(1);
        s.run("Alex /cluescrolls chest");
        // After the disable and enable, the same scroll item is back in chest slot 0.
        assertEquals(scroll, a.getOpenInventory().getItem(0), "restored after a restart");
    }

    @Test void showsTheRewardsOfACompletedScrollAndGivesThem() {
        start();
        s.run("join Alex");
        Player a = s.player("Alex");
        s.run("/cluescrolls give Alex scroll tier easy");
        // One chat line and five zombie kills complete the easy scroll given just before, and the
        // five ticks let the rewards menu open.
        assertTrue(s.said("Alex chat hello", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "Alex kill zombie", "tick 5").contains("[Alex] + 1 rewards!"));
        assertEquals("Rewards", title());
        // Rewards show as paper in the top inventory. first() finds the first such slot, and
        // clicking it moves the item into Alex's inventory and empties the slot.
        int slot = a.getOpenInventory().getTopInventory().first(Material.PAPER);
        ItemStack reward = a.getOpenInventory().getItem(slot);
        assertTrue(ChatColor.stripColor(reward.getItemMeta().getLore().get(0)).matches("Reward: (money|diamonds)"), "the tier's or a global reward");
        s.run("Alex click " + slot);
        assertTrue(a.getInventory().containsAtLeast(reward, 1), "taken by a click");
        assertNull(a.getOpenInventory().getItem(slot));
    }
}
