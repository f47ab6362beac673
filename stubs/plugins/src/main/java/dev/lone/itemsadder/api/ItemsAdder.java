// Stand-in for ItemsAdder's API (not served by any registry reached here).
package dev.lone.itemsadder.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Custom blocks placed in the world, by position, with their custom item names. */
public class ItemsAdder {
    private static final Map<String, String> blocks = new HashMap<>();
    private static final Map<ItemStack, String> names = new WeakHashMap<>();

    private static String key(Block block) {
        return block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ();
    }

    public static void placeCustomBlock(Block block, String customItemName) {
        blocks.put(key(block), customItemName);
    }

    public static boolean isCustomBlock(Block block) {
        return blocks.containsKey(key(block));
    }

    public static ItemStack getCustomBlock(Block block) {
        String name = blocks.get(key(block));
        if (name == null) return null;
        ItemStack item = new ItemStack(block.getType());
        names.put(item, name);
        return item;
    }

    public static String getCustomItemName(ItemStack item) {
        return item == null ? null : names.get(item);
    }
}
