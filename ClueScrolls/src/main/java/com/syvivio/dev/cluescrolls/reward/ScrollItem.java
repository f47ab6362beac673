/*
 * Holds one configured display item, such as a shop entry, and builds its ItemStack on demand. The
 * constructor fills title placeholders in the name from the loaded mystery scroll, mystery crystal
 * and tier settings. It also fills %cost% in the lore from the purchase action, so both are fixed
 * when the item is loaded. buildItem then asks the ItemSpec for a base item and layers amount,
 * name, lore, flags, durability and model data onto it.
 */
package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.ItemNbtUtil;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

public class ScrollItem {
    private String name;
    private ArrayList<String> lore;
    private final ItemSpec spec;
    private final int amount;
    private final boolean glow;
    private final boolean hideFlags;
    private final boolean unbreakable;
    private final String customDurability;
    private final String customModelData;
    
    private final ScrollPurchase purchaseAction;

    public ScrollItem(String name, ArrayList<String> lore, ItemSpec spec, int count, boolean glow,
                      boolean hideFlags, boolean unbreakable, ScrollPurchase purchaseAction, String customDurability, String customModelData) {
        
        this.name = name;

        // Parse title placeholders
        for (String placeholder : ClueScrolls.get().getSettings().mysteryScrolls.keySet()) {
            if (this.name.contains("%mystery_scroll_" + placeholder + "_title%")) {
                this.name = this.name.replace("%mystery_scroll_" + placeholder + "_title%", ClueScrolls.get().getSettings().mysteryScrolls.get(placeholder).getTitle());
            }
        }

        for (String placeholder : ClueScrolls.get().getSettings().mysteryCrystals.keySet()) {
            if (this.name.contains("%mystery_crystal_" + placeholder + "_title%")) {
                this.name = this.name.replace("%mystery_crystal_" + placeholder + "_title%", ClueScrolls.get().getSettings().mysteryCrystals.get(placeholder).getTitle());
            }
        }

        for (String placeholder : ClueScrolls.get().getSettings().tiers.keySet()) {
            if (this.name.contains("%" + placeholder + "_title%")) {
                this.name = this.name.replace("%" + placeholder + "_title%", ClueScrolls.get().getSettings().tiers.get(placeholder).getTitle());
            }
        }
        this.lore = lore;
        
        // Fill in the cost placeholder
        if (this.lore.toString().contains("%cost%") && purchaseAction != null) {
            this.lore =
                    (ArrayList<String>) StringUtils2.replaceInList(lore,"%cost%", ScrollHelper.formatAmount(purchaseAction.getCost()));
        }
        
        this.spec = spec;
        this.amount = count;
        this.glow = glow;
        this.hideFlags = hideFlags;
        this.unbreakable = unbreakable;
        this.purchaseAction = purchaseAction;
        this.customDurability = customDurability;
        this.customModelData = customModelData;
    }

    public ItemStack buildItem() {
        ItemStack item = this.spec.createItem();
        ItemNbtUtil.setAmount(item, this.amount);
        ItemNbtUtil.setName(item, this.name);
        ItemNbtUtil.setLore(item, this.lore);

        if (this.unbreakable) {
            ItemNbtUtil.setUnbreakable(item);
        }
        
        if (this.hideFlags) {
            ItemNbtUtil.setHideFlags(item);
        }
        
        if (this.glow) {
            ItemNbtUtil.setGlow(item);
        }

        // These two helpers return the item to use from here on, so the result is reassigned
        // instead of relying on edits in place.
        item = ScrollHelper.applyDurability(item, this.customDurability);
        item = ScrollHelper.applyCustomModelData(item, this.customModelData);

        return item;
    }
    
    public ScrollPurchase getPurchaseAction() {
        return this.purchaseAction;
    }
}
