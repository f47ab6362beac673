package com.syvivio.dev.cluescrolls.reward.state;

import com.syvivio.dev.cluescrolls.reward.ItemSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared base for inventory and world clue states. There are no setters, but lore, requirements
 * and progressMap are stored and returned as passed, so callers can mutate them.
 */
public abstract class BaseClueState {
    private ItemSpec world;
    private String name;
    private ArrayList<String> lore;
    private List<String> requirements;
    private boolean repeatable;
    private long timeLimit;
    private Map<String, Double> progressMap;
    private String startText;
    private String endText;
    private boolean announce;

    /**
     * timeLimit comes sixth here, before progressMap. Both subclasses take it after endText and
     * reorder it, so match the order each constructor expects.
     */
    public BaseClueState(ItemSpec world, String name, ArrayList<String> lore, List<String> requirements, boolean repeatable, long timeLimit, Map<String, Double> progressMap, String startText, String endText, boolean announce) {
        this.world = world;
        this.name = name;
        this.lore = lore;
        this.requirements = requirements;
        this.repeatable = repeatable;
        this.timeLimit = timeLimit;
        this.progressMap = progressMap;
        this.startText = startText;
        this.endText = endText;
        this.announce = announce;
    }

    public ItemSpec getWorldType() {
        return this.world;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<String> getLore() {
        return this.lore;
    }

    public List<String> getRequirements() {
        return this.requirements;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    public long getTimeLimit() {
        return this.timeLimit;
    }

    public Map<String, Double> getProgressMap() {
        return this.progressMap;
    }

    public String getStartText() {
        return this.startText;
    }

    public String getEndText() {
        return this.endText;
    }

    public boolean isAnnounce() {
        return this.announce;
    }
}
