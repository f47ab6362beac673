package com.syvivio.dev.cluescrolls.reward.state;

import com.syvivio.dev.cluescrolls.reward.ItemSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared base of the mystery scroll (InventoryClueState) and mystery crystal (WorldClueState)
 * settings, each named after its config key. There are no setters, but lore, receiveMessage and
 * tiers are stored and returned as passed, so callers can mutate them.
 */
public abstract class BaseClueState {
    private ItemSpec material;
    private String title;
    private ArrayList<String> lore;
    private List<String> receiveMessage;
    private boolean bind;
    private long expire;
    private Map<String, Double> tiers;
    private String customDurability;
    private String customModelData;
    private boolean hideAttributes;

    /**
     * expire comes sixth here, before tiers. Both subclasses take it after customModelData and
     * reorder it, so match the order each constructor expects.
     */
    public BaseClueState(ItemSpec material, String title, ArrayList<String> lore, List<String> receiveMessage, boolean bind, long expire, Map<String, Double> tiers, String customDurability, String customModelData, boolean hideAttributes) {
        this.material = material;
        this.title = title;
        this.lore = lore;
        this.receiveMessage = receiveMessage;
        this.bind = bind;
        this.expire = expire;
        this.tiers = tiers;
        this.customDurability = customDurability;
        this.customModelData = customModelData;
        this.hideAttributes = hideAttributes;
    }

    public ItemSpec getMaterial() {
        return this.material;
    }

    public String getTitle() {
        return this.title;
    }

    public ArrayList<String> getLore() {
        return this.lore;
    }

    public List<String> getReceiveMessage() {
        return this.receiveMessage;
    }

    public boolean isBind() {
        return this.bind;
    }

    public long getExpire() {
        return this.expire;
    }

    public Map<String, Double> getTiers() {
        return this.tiers;
    }

    public String getCustomDurability() {
        return this.customDurability;
    }

    public String getCustomModelData() {
        return this.customModelData;
    }

    public boolean isHideAttributes() {
        return this.hideAttributes;
    }
}
