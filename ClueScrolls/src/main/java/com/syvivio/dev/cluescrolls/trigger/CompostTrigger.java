/*
 * Reports a "compost" clue event when a non-sneaking player right-clicks a composter while holding
 * an item whose material name is in a fixed list. The click handler reads the composter level
 * before the game applies the item, clones the held stack, and schedules scheduleCompostLog one
 * tick later through the Bukkit scheduler. That deferred method reads the new level and sends the
 * material, both levels, whether the level rose, and the world to the inherited track method. The
 * captured pre-click level and the cloned item are the only state carried from the click to the
 * deferred step.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CompostTrigger extends ClueHandler implements Listener {

    /**
     * The five config entries pair one-to-one with the KeyValue keys sent in scheduleCompostLog,
     * so a new reported value has to be added in both places.
     */
    public CompostTrigger() {
        super(
                "compost",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("material", DataType.MATERIAL),
                        new ConfigEntry("oldlevel", DataType.NUMBER_INTEGER),
                        new ConfigEntry("newlevel", DataType.NUMBER_INTEGER),
                        new ConfigEntry("levelincreased", DataType.BOOLEAN),
                        new ConfigEntry("world", DataType.STRING)
                },
                1140
        );
    }

    /**
     * Entries are matched against Material names as strings rather than as enum constants, so a
     * name that the running server lacks never matches and raises no error. Each click searches
     * the list linearly.
     */
    private static final List<String> compostables = Arrays.asList(
        "JUNGLE_LEAVES",
        "OAK_LEAVES",
        "SPRUCE_LEAVES",
        "DARK_OAK_LEAVES",
        "ACACIA_LEAVES",
        "BIRCH_LEAVES",
        "AZALEA_LEAVES",

        "OAK_SAPLING",
        "SPRUCE_SAPLING",
        "BIRCH_SAPLING",
        "JUNGLE_SAPLING",
        "ACACIA_SAPLING",
        "DARK_OAK_SAPLING",

        "BEETROOT_SEEDS",
        "DRIED_KELP",
        "GRASS",
        "KELP",
        "MELON_SEEDS",
        "PUMPKIN_SEEDS",
        "SEAGRASS",
        "SWEET_BERRIES",
        "GLOW_BERRIES",
        "WHEAT_SEEDS",
        "MOSS_CARPET",
        "SMALL_DRIPLEAF",
        "HANGING_ROOTS",
        "DRIED_KELP_BLOCK",
        "TALL_GRASS",
        "FLOWERING_AZALEA_LEAVES",
        "CACTUS",
        "SUGAR_CANE",
        "VINE",
        "NETHER_SPROUTS",
        "WEEPING_VINES",
        "TWISTING_VINES",
        "MELON_SLICE",
        "GLOW_LICHEN",
        "SEA_PICKLE",
        "LILY_PAD",

        "PUMPKIN",
        "CARVED_PUMPKIN",
        "MELON",
        "APPLE",
        "BEETROOT",
        "CARROT",
        "COCOA_BEANS",
        "POTATO",
        "WHEAT",
        "BROWN_MUSHROOM",
        "RED_MUSHROOM",
        "MUSHROOM_STEM",
        "CRIMSON_FUNGUS",
        "WARPED_FUNGUS",
        "NETHER_WART",
        "CRIMSON_ROOTS",
        "WARPED_ROOTS",
        "SHROOMLIGHT",
        "DANDELION",
        "POPPY",
        "BLUE_ORCHID",
        "ALLIUM",
        "AZURE_BLUET",
        "RED_TULIP",
        "ORANGE_TULIP",
        "WHITE_TULIP",
        "PINK_TULIP",
        "OXEYE_DAISY",
        "CORNFLOWER",
        "LILY_OF_THE_VALLEY",
        "WITHER_ROSE",
        "FERN",
        "SUNFLOWER",
        "LILAC",
        "ROSE_BUSH",
        "PEONY",
        "LARGE_FERN",
        "SPORE_BLOSSOM",
        "AZALEA",

        "MOSS_BLOCK",
        "BIG_DRIPLEAF",
        "HAY_BLOCK",
        "BROWN_MUSHROOM_BLOCK",
        "RED_MUSHROOM_BLOCK",
        "NETHER_WART_BLOCK",
        "WARPED_WART_BLOCK",
        "FLOWERING_AZALEA",
        "BREAD",
        "BAKED_POTATO",
        "COOKIE",
        "CAKE",
        "PUMPKIN_PIE"
    );

    /**
     * With ignoreCancelled set, interactions that another listener already cancelled are skipped
     * before any check here runs.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();

        // Ignore sneaking players
        if (player.isSneaking()) return;

        // No block was clicked or wasn't right-clicked
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        final Block clickedBlock = event.getClickedBlock();

        if (clickedBlock == null) return;

        // We only care about composters
        if (clickedBlock.getType() != Material.COMPOSTER) {
            return;
        }

        // A null item means the player clicked with an empty hand, so there is nothing being
        // composted.
        final ItemStack item = event.getItem();

        // Air in hand
        if (item == null) {
            return;
        }

        // Interaction with the block was denied
        if (event.useInteractedBlock() == Event.Result.DENY) {
            return;
        }

        // A click with STONE stops here, and a click with BREAD continues. The check uses
        // item.getType().name(), which yields the same names as the list entries.
        if (!compostables.contains(item.getType().name())) return;

        // The rest of the process has to be handled one tick later because the
        // material inside the composter hasn't "updated" yet, so grabbing the level
        // of the composter will return the composter level before the item has been
        // added
        final int oldComposterLevel = ((Levelled) clickedBlock.getBlockData()).getLevel();

        // The clone keeps the material as it was at click time, because the live hand stack can
        // change before the deferred task runs.
        final ItemStack heldItem = item.clone();

        // Put the event on 1 tick later
        Bukkit.getScheduler().runTaskLater(
                ClueScrolls.get(),
                () -> CompostTrigger.this.scheduleCompostLog(clickedBlock, oldComposterLevel, player, heldItem),
                1
        );
    }

    /**
     * Runs one tick after the click. levelincreased is true only when the new level is higher. A
     * level going from 3 to 4 logs true, and one that stays at 3 logs false.
     */
    private void scheduleCompostLog(final Block clickedBlock, final int oldComposterLevel, final Player player, final ItemStack item) {
        // This reads the same Block captured at click time. One tick later, the level reflects the
        // composter after the game has applied the item.
        final int newComposterLevel = ((Levelled) clickedBlock.getBlockData()).getLevel();

        // Every value is turned into a string. A level going from 6 to 7 sends "6", "7" and
        // "true", and the material comes from the cloned stack.
        track(
                player,
                null,
                null,
                new KeyValue("material", item.getType().toString()),
                new KeyValue("oldlevel", String.valueOf(oldComposterLevel)),
                new KeyValue("newlevel", String.valueOf(newComposterLevel)),
                new KeyValue("levelincreased", String.valueOf(newComposterLevel > oldComposterLevel)),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
