package com.syvivio.dev.cluescrolls.reward.state;

import com.syvivio.dev.cluescrolls.reward.ItemSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldClueState extends BaseClueState {
    /**
     * Adds no state. timeLimit is accepted after endText and moved into the superclass's sixth
     * position.
     */
    public WorldClueState(ItemSpec world, String name, ArrayList<String> lore, List<String> requirements, boolean repeatable, Map<String, Double> progressMap, String startText, String endText, long timeLimit, boolean announce) {
        super(world, name, lore, requirements, repeatable, timeLimit, progressMap, startText, endText, announce);
    }
}
