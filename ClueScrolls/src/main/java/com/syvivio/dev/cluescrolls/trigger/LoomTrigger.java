/*
 * Credits "loom" clue progress when a player takes a patterned banner out of a loom. The record
 * holds the banner material, its base colour, the colour and type of the result's last pattern,
 * the display name and the world. onInventoryClick reads the banner and dye input slots and the
 * result's BannerMeta, and decides from the click kind how many banners the click yields and
 * whether it can succeed. It then schedules recordLoom on the server scheduler to pass everything
 * to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.InventoryUtil;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.LoomInventory;
import org.bukkit.inventory.meta.BannerMeta;

public class LoomTrigger extends ClueHandler implements Listener {
    public LoomTrigger() {
        super("loom", null, null, new ConfigEntry[]{
                new ConfigEntry("material", DataType.MATERIAL),
                new ConfigEntry("basecolor", DataType.DYE_COLOR),
                new ConfigEntry("patterncolor", DataType.DYE_COLOR),
                new ConfigEntry("patterntype", DataType.BANNER_PATTERN),
                new ConfigEntry("itemname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING),
        }, 1140);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;

        if (!(event.getClickedInventory() instanceof LoomInventory)) return;

        LoomInventory loom = (LoomInventory) event.getClickedInventory();

        // Banner Combination Result Slot = 3
        if (event.getSlot() != 3) return;

        ItemStack currentItem = event.getCurrentItem();
        if (currentItem == null) return;
        if (currentItem.getType() == Material.AIR) return;

        Player player = (Player) event.getWhoClicked();

        if (event.getResult() == Event.Result.DENY) return;

        // Slot 0 holds the input banner and slot 1 the dye; clones keep their amounts as they were
        // before the click consumes them.
        ItemStack banner = loom.getItem(0).clone();
        ItemStack dye = loom.getItem(1).clone();

        // Base colour comes from the banner's material name, for example LIGHT_BLUE_BANNER becomes
        // "LIGHT_BLUE" and then DyeColor.LIGHT_BLUE.
        DyeColor base = DyeColor.valueOf(banner.getType().name().replace("_BANNER", ""));

        ItemStack result = currentItem.clone();

        // Without BannerMeta there is no pattern to read, so the click is not recorded.
        if (result.getItemMeta() == null || !(result.getItemMeta() instanceof BannerMeta)) return;

        BannerMeta bannerMeta = (BannerMeta) result.getItemMeta();
        // The last entry in the result's pattern list is the top layer; its colour and type are
        // what get recorded.
        Pattern pattern = bannerMeta.getPattern(bannerMeta.getPatterns().size() - 1);

        DyeColor patternColor = pattern.getColor();
        PatternType patternType = pattern.getPattern();

        int amountOfLooms = 1;

        if (event.isShiftClick()) {
            // Example: 5 banners, 3 dyes and room for 10 gives min(min(5, 3), 10) = 3.
            int availableSpace = InventoryUtil.countAvailableSpace(player, result);

            // Limited by the banner and dye amounts and the player's inventory space.
            amountOfLooms = Math.min(Math.min(banner.getAmount(), dye.getAmount()), availableSpace);
        } else if (event.getCursor() == null || event.getCursor().getType() == Material.AIR) {
            // Player is moving the result into their empty cursor.
            // This action is always allowed, so we do nothing.
        } else if (event.getCursor().isSimilar(currentItem)) {
            // Player is trying to put the result into a non-empty cursor, check if it will fit.
            if (event.getCursor().getAmount() + currentItem.getAmount() > event.getCursor().getMaxStackSize()) {
                // Example: a cursor holding 15 similar banners plus a result of 1 is over a max
                // stack of 16, so nothing is recorded.
                return;
            }
        } else {
            // The cursor holds a different item, so the result cannot be picked up and nothing is
            // recorded.
            return;
        }

        final int amount = amountOfLooms;
        // runTask defers tracking until after this handler has returned, using only the clones and
        // values captured above.
        Bukkit.getScheduler().runTask(ClueScrolls.get(), () ->
                recordLoom(player, amount, result, base, patternColor, patternType));
    }

    /**
     * Passes the amount from onInventoryClick with no type and no data value; colours and pattern
     * type are recorded by enum name, and itemname comes from the result's display name.
     */
    private void recordLoom(Player player, int amount, ItemStack item, DyeColor baseColor,
                            DyeColor patternColor, PatternType type) {
        track(player, null, amount, null, new KeyValue[]{
                new KeyValue("material", item.getType().toString()),
                new KeyValue("basecolor", baseColor.name()),
                new KeyValue("patterncolor", patternColor.name()),
                new KeyValue("patterntype", type.name()),
                new KeyValue("itemname", item.getItemMeta().getDisplayName()),
                new KeyValue("world", player.getWorld().getName()),
        });
    }
}
