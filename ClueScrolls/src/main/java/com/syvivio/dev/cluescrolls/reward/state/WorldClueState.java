package com.syvivio.dev.cluescrolls.reward.state;

import com.syvivio.dev.cluescrolls.reward.ItemSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldClueState extends BaseClueState {
    /**
     * Adds no state. expire is accepted after customModelData and moved into the superclass's sixth
     * position.
     */
    public WorldClueState(ItemSpec material, String title, ArrayList<String> lore, List<String> receiveMessage, boolean bind, Map<String, Double> tiers, String customDurability, String customModelData, long expire, boolean hideAttributes) {
        super(material, title, lore, receiveMessage, bind, expire, tiers, customDurability, customModelData, hideAttributes);
    }
}
