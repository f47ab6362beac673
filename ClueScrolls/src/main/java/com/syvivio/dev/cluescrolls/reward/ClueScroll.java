package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.model.ClueMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one scroll's settings. Every field is final and set once, but lists and ItemSpecs are
 * stored as passed and returned as is. Callers share those objects, and a change made through a
 * getter changes this scroll.
 */
public class ClueScroll {
    private final ArrayList<ClueEntry> clues;
    private final String id;
    private final String displayName;
    private final String title;
    private final List<String> hints;
    private final List<String> startMessages;
    private final List<String> finishMessages;
    private final boolean hidden;
    private final boolean repeatable;
    private final boolean enabled;
    private final List<String> actions;
    private final List<String> failActions;
    private final ItemSpec startItem;
    private final boolean useWhitelist;
    private final ItemSpec completeItem;
    private final List<String> extraLines;
    private final String description;
    private final List<String> rewardLines;
    private final long delay;
    private final String openMessage;
    private final String closeMessage;
    private final String prefix;
    private final String suffix;
    private final List<String> rewardCommands;
    private final List<String> failCommands;
    private final boolean silent;
    private final boolean glowing;
    private final ClueMode tracker;
    private final List<String> notes;

    /**
     * Only title and description are colour-translated here. displayName, prefix, suffix, the open
     * and close messages and every list are kept raw, so code using them does its own translation.
     */
    public ClueScroll(ArrayList<ClueEntry> clues, String id, String displayName,
                      String title, List<String> hints, ArrayList<String> startMessages,
                      ArrayList<String> finishMessages, boolean hidden, boolean repeatable,
                      boolean enabled, List<String> actions, List<String> failActions,
                      ItemSpec startItem, boolean useWhitelist, ItemSpec completeItem,
                      List<String> extraLines, String description, List<String> rewardLines,
                      long delay, String openMessage, String closeMessage, String prefix,
                      String suffix, List<String> rewardCommands, List<String> failCommands,
                      boolean silent, boolean glowing, ClueMode tracker, List<String> notes) {
        this.clues = clues;
        this.id = id;
        this.displayName = displayName;
        // Translation happens once, at construction, so getTitle returns already-translated text.
        // Translating it again in display code is redundant.
        this.title = StringUtils2.translateColors(title);
        this.hints = hints;
        this.startMessages = startMessages;
        this.finishMessages = finishMessages;
        this.hidden = hidden;
        this.repeatable = repeatable;
        this.enabled = enabled;
        this.actions = actions;
        this.failActions = failActions;
        this.startItem = startItem;
        this.useWhitelist = useWhitelist;
        this.completeItem = completeItem;
        this.extraLines = extraLines;
        this.description = StringUtils2.translateColors(description);
        this.rewardLines = rewardLines;
        this.delay = delay;
        this.openMessage = openMessage;
        this.closeMessage = closeMessage;
        this.prefix = prefix;
        this.suffix = suffix;
        this.rewardCommands = rewardCommands;
        this.failCommands = failCommands;
        this.silent = silent;
        this.glowing = glowing;
        this.tracker = tracker;
        this.notes = notes;
    }

    /**
     * Returns the live list. Adding or removing entries through it changes the clues this scroll
     * holds.
     */
    public ArrayList<ClueEntry> getClues() {
        return clues;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getStartMessages() {
        return startMessages;
    }

    public List<String> getFinishMessages() {
        return finishMessages;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public List<String> getHints() {
        return hints;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getActions() {
        return actions;
    }

    public List<String> getFailActions() {
        return failActions;
    }

    public ItemSpec getStartItem() {
        return startItem;
    }

    public ItemSpec getCompleteItem() {
        return completeItem;
    }

    public List<String> getExtraLines() {
        return extraLines;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getRewardLines() {
        return rewardLines;
    }

    public String getOpenMessage() {
        return openMessage;
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<String> getRewardCommands() {
        return rewardCommands;
    }

    public List<String> getFailCommands() {
        return failCommands;
    }

    public boolean isUseWhitelist() {
        return useWhitelist;
    }

    public long getDelay() {
        return delay;
    }

    public ClueMode getTracker() {
        return tracker;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public List<String> getNotes() {
        return notes;
    }
}
