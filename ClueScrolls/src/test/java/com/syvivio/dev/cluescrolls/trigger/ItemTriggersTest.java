/*
 * Parameterized checks that each item or station trigger reacts to its action. Every row pairs a
 * clue definition with an Act that either fires a Bukkit event directly or drives the harness
 * through take, line or rightClick, and the inherited run receives both. The brewingStand helper
 * prepares an open brewing stand holding a speed potion and can fire a BrewEvent first. The brew
 * row and the separate brew test both depend on it, the latter checking that unbrewed potions and
 * repeated clicks are not counted.
 */
package com.syvivio.dev.cluescrolls.trigger;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.util.stream.Stream;
import org.bukkit.DyeColor;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.BrewerInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Item and station triggers: each item use or station output advances the clue of its type on the player's scroll. */
class ItemTriggersTest extends TriggerTest {
    static Arguments row(String clue, Act act) { return Arguments.of(clue, act); }
    static Stream<Arguments> rows() {
        return Stream.of(
            row("craft material=STICK", t -> {
                ItemStack sticks = item(STICK);
                // Four sticks is the output of two planks at a workbench, so the result holds what
                // a real craft would give.
                sticks.setAmount(4);
                // In the other take rows the second argument is the position of the output in the
                // item list that follows, e.g. 2 for the anvil's third item. Here it is -1, and
                // the craft is signalled by the CraftItemEvent that follows instead.
                t.take(InventoryType.WORKBENCH, -1, sticks, item(OAK_PLANKS), item(OAK_PLANKS));
                // A left-click PICKUP_ALL on the RESULT slot, taking the whole crafted stack.
                t.fire(new CraftItemEvent(t.alex.getOpenInventory(), SlotType.RESULT, 0, ClickType.LEFT, InventoryAction.PICKUP_ALL));
            }),
            row("smelt material=COOKED_BEEF inventorytype=FURNACE", t -> t.fire(new FurnaceExtractEvent(t.alex, t.block(FURNACE), COOKED_BEEF, 3))),
            row("enchant material=IRON_SWORD", t -> t.fire(new EnchantItemEvent(t.alex, t.alex.getOpenInventory(), item(IRON_SWORD)))),
            row("anvil material=IRON_SWORD itemname=Blade", t -> t.take(InventoryType.ANVIL, 2, item(IRON_SWORD), null, item(IRON_SWORD, "Blade"))),
            row("grindstone material=IRON_SWORD", t -> t.take(InventoryType.GRINDSTONE, 2, item(IRON_SWORD), null, item(IRON_SWORD))),
            row("loom basecolor=WHITE patterncolor=RED patterntype=CROSS", t -> {
                ItemStack banner = item(WHITE_BANNER);
                BannerMeta m = (BannerMeta) banner.getItemMeta();
                // The single red cross pattern supplies patterncolor=RED and patterntype=CROSS;
                // basecolor=WHITE comes from the banner material.
                m.addPattern(new Pattern(DyeColor.RED, PatternType.CROSS));
                banner.setItemMeta(m);
                // Loom slots in order are banner, dye, an empty pattern slot, then the patterned
                // banner at index 3 as the output.
                t.take(InventoryType.LOOM, 3, item(WHITE_BANNER), item(RED_DYE), null, banner);
            }),
            row("smith inputmaterial=DIAMOND_SWORD mineralmaterial=NETHERITE_INGOT outputmaterial=NETHERITE_SWORD",
                t -> t.take(InventoryType.SMITHING, 2, item(DIAMOND_SWORD), item(NETHERITE_INGOT), item(NETHERITE_SWORD))),
            row("stonecutter inputmaterial=STONE outputmaterial=STONE_BRICKS", t -> t.take(InventoryType.STONECUTTER, 1, item(STONE), item(STONE_BRICKS))),
            row("cartography inputmaterial=FILLED_MAP additionalmaterial=GLASS_PANE", t -> t.take(InventoryType.CARTOGRAPHY, 2, item(FILLED_MAP), item(GLASS_PANE), item(FILLED_MAP))),
            row("brew potiontype=SPEED material=POTION", t -> {
                // Passing true fires a BrewEvent first, so the potion counts as brewed by the
                // stand.
                brewingStand(t, true);
                // Clicking slot 0 of the open stand takes out the speed potion placed there.
                t.line("Alex click 0");
            }),
            row("fish material=COD", t -> t.fire(new PlayerFishEvent(t.alex, t.alex.getWorld().dropItem(t.here(), item(COD)), PlayerFishEvent.State.CAUGHT_FISH))),
            row("eat material=BREAD", t -> t.fire(new PlayerItemConsumeEvent(t.alex, item(BREAD)))),
            row("eat material=CAKE", t -> {
                // A food level of 10 is below full, so the right-click eats from the cake rather
                // than being ignored.
                t.alex.setFoodLevel(10);
                t.rightClick(t.block(CAKE), null);
            }),
            row("drop material=BREAD", t -> t.fire(new PlayerDropItemEvent(t.alex, t.alex.getWorld().dropItem(t.here(), item(BREAD))))),
            row("inventorycollect material=BREAD source=ground destination=player", t -> t.fire(new EntityPickupItemEvent(t.alex, t.alex.getWorld().dropItem(t.here(), item(BREAD))))),
            row("bookedit title=Diary signed=true pagecount=1", t -> {
                BookMeta m = (BookMeta) item(WRITABLE_BOOK).getItemMeta();
                m.setTitle("Diary");
                m.addPage("Dear diary");
                // The book has one page and true marks it signed, giving pagecount=1 and
                // signed=true to match the clue.
                t.fire(new PlayerEditBookEvent(t.alex, m, true));
            }));
    }

    @ParameterizedTest(name = "{0}") @MethodSource("rows")
    void advancesItsClue(String clue, Act act) throws Exception { run(clue, act); }

    /** A brewing stand next to Alex, open for Alex, with a speed potion in its first slot that the stand brewed if brewed is set. */
    static void brewingStand(TriggerTest t, boolean brewed) {
        ItemStack potion = item(POTION);
        PotionMeta m = (PotionMeta) potion.getItemMeta();
        m.setBasePotionData(new PotionData(PotionType.SPEED));
        potion.setItemMeta(m);
        Block stand = t.block(BREWING_STAND);
        BrewerInventory inv = (BrewerInventory) ((Container) stand.getState()).getInventory();
        inv.setItem(0, potion);
        // Only the brewed case fires BrewEvent; the brew test relies on an unbrewed potion in the
        // same slot not counting.
        if (brewed) t.fire(new BrewEvent(stand, inv));
        // Opened last so the scripted clicks land in this stand's inventory.
        t.alex.openInventory(inv);
    }

    @Test void brewCountsOnlyAPotionTheStandBrewedAndOnlyOnce() {
        clues("brew*3 material=POTION");
        brewingStand(this, false);
        // Two clicks on a potion the stand never brewed; neither may count.
        s.run("Alex click 0");
        s.run("Alex click 0");
        brewingStand(this, true);
        // Three clicks on the same brewed potion: only the first may count, so the expected total
        // is 1 rather than 3.
        for (int i = 0; i < 3; i++) s.run("Alex click 0");
        // Two ticks let any scheduled work from the clicks run before the check.
        s.tick(2);
        assertEquals(1.0, done("brew"));
    }
}
