/*
 * Checks each block-related clue type with one parameterised case per row. A row pairs a clue
 * spec, the type followed by key=value data, with an Act that performs the matching action for the
 * player through TriggerTest's helpers, and run, inherited from TriggerTest, takes the pair. One
 * act uses a scripted line, and the rest fire a built Bukkit event or a right-click.
 */
package com.syvivio.dev.cluescrolls.trigger;

import static org.bukkit.Material.*;

import com.syvivio.dev.cluescrolls.TriggerTest;
import java.util.stream.Stream;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCookEvent;
import org.bukkit.event.block.BlockFertilizeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketEntityEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Block triggers: each block action advances the clue of its type on the player's scroll. */
class BlockTriggersTest extends TriggerTest {
    static Arguments row(String clue, Act act) { return Arguments.of(clue, act); }
    /**
     * Static, as MethodSource needs a static factory method under JUnit's default per-method test
     * lifecycle.
     */
    static Stream<Arguments> rows() {
        return Stream.of(
            row("break material=STONE blockx=1", t -> t.line("Alex break STONE")),
            row("place material=STONE", t -> t.fire(new BlockPlaceEvent(t.block(STONE), t.alex))),
            row("harvest material=WHEAT", t -> {
                // The wheat is aged to its maximum before it is broken, the grown state the
                // harvest case sets up.
                Block b = t.block(WHEAT);
                Ageable a = (Ageable) b.getBlockData();
                a.setAge(a.getMaximumAge());
                b.setBlockData(a);
                t.fire(new BlockBreakEvent(b, t.alex));
            }),
            row("hoetilling material=DIRT", t -> t.rightClick(t.block(DIRT), item(IRON_HOE))),
            row("interactblock material=CHEST action=RIGHT_CLICK_BLOCK equipmentslot=HAND", t -> t.rightClick(t.block(CHEST), null)),
            row("fertilize material=WHEAT", t -> t.fire(new BlockFertilizeEvent(t.block(WHEAT), t.alex))),
            row("compost material=WHEAT_SEEDS", t -> t.rightClick(t.block(COMPOSTER), item(WHEAT_SEEDS))),
            row("compostcollect", t -> {
                // The composter is filled to its maximum level, then right-clicked with an empty
                // hand to collect.
                Block b = t.block(COMPOSTER);
                Levelled l = (Levelled) b.getBlockData();
                l.setLevel(l.getMaximumLevel());
                b.setBlockData(l);
                t.rightClick(b, null);
            }),
            row("campfire material=COOKED_BEEF", t -> {
                // The beef goes in the off hand and the click is fired for OFF_HAND, then the cook
                // event yields cooked beef, the material the clue names.
                Block b = t.block(CAMPFIRE);
                t.alex.getInventory().setItemInOffHand(item(BEEF));
                t.fire(new PlayerInteractEvent(t.alex, Action.RIGHT_CLICK_BLOCK, item(BEEF), b, BlockFace.UP, EquipmentSlot.OFF_HAND));
                t.fire(new BlockCookEvent(b, item(COOKED_BEEF)));
            }),
            row("bucketfill bucketcontents=WATER", t -> t.fire(new PlayerBucketFillEvent(t.alex, item(WATER_BUCKET)))),
            row("bucketempty bucketcontents=LAVA", t -> t.fire(new PlayerBucketEmptyEvent(t.alex, LAVA_BUCKET))),
            row("bucketentity entitytype=AXOLOTL", t -> t.fire(new PlayerBucketEntityEvent(t.alex, t.spawn(EntityType.AXOLOTL)))));
    }

    /**
     * The display name {0} shows each case's clue text.
     */
    @ParameterizedTest(name = "{0}") @MethodSource("rows")
    void advancesItsClue(String clue, Act act) throws Exception { run(clue, act); }
}
