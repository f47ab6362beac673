package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * A clue definition. copy is shallow: rawLore, rawAmount and the data map are shared with
 * the original. clueName is the only field a copy can change independently, through
 * setClueName.
 */
public class ClueEntry implements Cloneable {
    private final String rawLore;
    private final String clueType;
    private final String rawAmount;
    private final String key;
    private final String objective;
    private       String clueName;
    private final Map<String, ArrayList<String>> data;

    /**
     * null means rawAmount has not been parsed yet. A clone carries over whatever value is
     * cached at the time of copying.
     */
    private Double amountCache = null;

    public ClueEntry(String key, String rawLore, String clueType, String rawAmount, String objective,
                     String clueName, Map<String, ArrayList<String>> data) {
        this.key = key;
        this.rawLore = rawLore;
        this.clueType = clueType;
        this.rawAmount = rawAmount;
        this.objective = objective;
        this.clueName = clueName;
        this.data = data;
    }

    /**
     * The name is translated on every call, not cached.
     */
    public String getLore() {
        return StringUtils2.translateColors(rawLore);
    }

    /**
     * Parses once and reuses the result. This is valid because rawAmount is final and cannot
     * change after construction.
     */
    public double getAmount() {
        if (amountCache == null) {
            amountCache = ScrollHelper.parseDoubleRange(rawAmount);
        }
        return amountCache;
    }

    public String getRawAmount() {
        return rawAmount;
    }

    /**
     * The class implements Cloneable, so super.clone cannot throw here, and the null branch is not
     * reached.
     */
    public ClueEntry copy() {
        try {
            return (ClueEntry) super.clone();
        }
        catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public String getClueType() {
        return clueType;
    }

    public String getKey() {
        return key;
    }

    public String getObjective() {
        return objective;
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public Map<String, ArrayList<String>> getData() {
        return data;
    }

    /**
     * Same as copy, but typed as Object to satisfy the Cloneable override.
     */
    @Override
    public Object clone() {
        return this.copy();
    }
}
