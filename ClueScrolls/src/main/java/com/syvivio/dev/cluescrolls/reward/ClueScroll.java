/*
 * Holds one scroll's settings as the constructor receives them: its clue entries, its counts kept
 * as text, display texts and messages for the scroll and its crystal, two item specs, and flags.
 * Values enter once through the constructor and leave through getters. Apart from the two titles,
 * nothing here parses, checks or converts them; that is left to the code that reads them.
 */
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
    /**
     * The ClueEntry objects are the ones passed in, not copies. Calling setClueName on one renames
     * it here as well, so code that needs its own name should work on a ClueEntry.copy.
     */
    private final ArrayList<ClueEntry> clues;
    /**
     * Kept as unparsed text, as is rewardCount. This class reads no number from either and applies
     * no range.
     */
    private final String clueCount;
    private final String rewardCount;
    private final String title;
    private final List<String> receiveMessage;
    private final List<String> lorePrefix;
    private final List<String> loreSuffix;
    private final boolean crossOutCompleted;
    private final boolean oneClueShow;
    private final boolean hideFirstClue;
    private final List<String> hiddenLore;
    private final List<String> revealMessage;
    private final ItemSpec scrollItem;
    private final boolean bind;
    private final ItemSpec crystalItem;
    private final List<String> crystalLore;
    private final String crystalTitle;
    private final List<String> crystalReceiveMessage;
    /**
     * Stored as the long it is given. Zero and negative values are not rejected here and reach
     * callers unchanged.
     */
    private final long expire;
    /**
     * Durability and model data for both items are strings, not numbers. Any parsing, and any
     * handling of empty values, happens where the item is built.
     */
    private final String scrollDurability;
    private final String crystalDurability;
    private final String scrollModelData;
    private final String crystalModelData;
    private final List<String> completeMessageBroadcast;
    private final List<String> completeMessagePlayer;
    private final boolean scrollHideAttributes;
    private final boolean crystalHideAttributes;
    /**
     * Stored without a null check, so getClueMode can return null if null was passed.
     */
    private final ClueMode clueMode;
    private final List<String> worlds;

    /**
     * Each value is named after its key in the tier's config. Only title and crystalTitle are
     * colour-translated here; the other texts and every list are kept raw, so code using them does
     * its own translation.
     */
    public ClueScroll(ArrayList<ClueEntry> clues, String clueCount, String rewardCount,
                      String title, List<String> receiveMessage, ArrayList<String> lorePrefix,
                      ArrayList<String> loreSuffix, boolean crossOutCompleted, boolean oneClueShow,
                      boolean hideFirstClue, List<String> hiddenLore, List<String> revealMessage,
                      ItemSpec scrollItem, boolean bind, ItemSpec crystalItem,
                      List<String> crystalLore, String crystalTitle, List<String> crystalReceiveMessage,
                      long expire, String scrollDurability, String crystalDurability, String scrollModelData,
                      String crystalModelData, List<String> completeMessageBroadcast, List<String> completeMessagePlayer,
                      boolean scrollHideAttributes, boolean crystalHideAttributes, ClueMode clueMode, List<String> worlds) {
        this.clues = clues;
        this.clueCount = clueCount;
        this.rewardCount = rewardCount;
        // Translation happens once, at construction, so getTitle returns already-translated text.
        // Translating it again in display code is redundant.
        this.title = StringUtils2.translateColors(title);
        this.receiveMessage = receiveMessage;
        // The constructor takes lorePrefix and loreSuffix as ArrayList, so callers must pass an
        // ArrayList. The fields and getters only expose List.
        this.lorePrefix = lorePrefix;
        this.loreSuffix = loreSuffix;
        this.crossOutCompleted = crossOutCompleted;
        this.oneClueShow = oneClueShow;
        this.hideFirstClue = hideFirstClue;
        this.hiddenLore = hiddenLore;
        this.revealMessage = revealMessage;
        this.scrollItem = scrollItem;
        this.bind = bind;
        this.crystalItem = crystalItem;
        this.crystalLore = crystalLore;
        this.crystalTitle = StringUtils2.translateColors(crystalTitle);
        this.crystalReceiveMessage = crystalReceiveMessage;
        this.expire = expire;
        this.scrollDurability = scrollDurability;
        this.crystalDurability = crystalDurability;
        this.scrollModelData = scrollModelData;
        this.crystalModelData = crystalModelData;
        this.completeMessageBroadcast = completeMessageBroadcast;
        this.completeMessagePlayer = completeMessagePlayer;
        this.scrollHideAttributes = scrollHideAttributes;
        this.crystalHideAttributes = crystalHideAttributes;
        this.clueMode = clueMode;
        this.worlds = worlds;
    }

    /**
     * Returns the live list. Adding or removing entries through it changes the clues this scroll
     * holds.
     */
    public ArrayList<ClueEntry> getClues() {
        return clues;
    }

    /**
     * Returns the raw text given at construction. The same holds for getRewardCount.
     */
    public String getClueCount() {
        return clueCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLorePrefix() {
        return lorePrefix;
    }

    public List<String> getLoreSuffix() {
        return loreSuffix;
    }

    public boolean isCrossOutCompleted() {
        return crossOutCompleted;
    }

    public boolean isOneClueShow() {
        return oneClueShow;
    }

    public List<String> getReceiveMessage() {
        return receiveMessage;
    }

    public boolean isHideFirstClue() {
        return hideFirstClue;
    }

    public List<String> getHiddenLore() {
        return hiddenLore;
    }

    public List<String> getRevealMessage() {
        return revealMessage;
    }

    /**
     * Returns the same ItemSpec instance that was passed in. Changes made to it through this
     * getter affect every later reader of this scroll.
     */
    public ItemSpec getScrollItem() {
        return scrollItem;
    }

    public ItemSpec getCrystalItem() {
        return crystalItem;
    }

    public List<String> getCrystalLore() {
        return crystalLore;
    }

    /**
     * Already colour-translated at construction, like getTitle. The lore and message lists beside
     * it are still raw.
     */
    public String getCrystalTitle() {
        return crystalTitle;
    }

    public List<String> getCrystalReceiveMessage() {
        return crystalReceiveMessage;
    }

    public String getScrollDurability() {
        return scrollDurability;
    }

    public String getCrystalDurability() {
        return crystalDurability;
    }

    public String getScrollModelData() {
        return scrollModelData;
    }

    public String getCrystalModelData() {
        return crystalModelData;
    }

    public List<String> getCompleteMessageBroadcast() {
        return completeMessageBroadcast;
    }

    public List<String> getCompleteMessagePlayer() {
        return completeMessagePlayer;
    }

    public boolean isBind() {
        return bind;
    }

    /**
     * Returns the stored value unchanged. No unit conversion happens in this class.
     */
    public long getExpire() {
        return expire;
    }

    public ClueMode getClueMode() {
        return clueMode;
    }

    public boolean isScrollHideAttributes() {
        return scrollHideAttributes;
    }

    public boolean isCrystalHideAttributes() {
        return crystalHideAttributes;
    }

    /**
     * Returns the live list that was passed in. A change made to it through here changes the
     * worlds this scroll reports to every other caller.
     */
    public List<String> getWorlds() {
        return worlds;
    }
}
