package com.syvivio.dev.cluescrolls.reward;

import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.util.ScrollHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * A clue definition. copy is shallow: rawName, rawDistance and the progress map are shared with
 * the original. locationKey is the only field a copy can change independently, through
 * setLocationKey.
 */
public class ClueEntry implements Cloneable {
    private final String rawName;
    private final String category;
    private final String rawDistance;
    private final String clueType;
    private final String description;
    private       String locationKey;
    private final Map<String, ArrayList<String>> progress;

    /**
     * null means rawDistance has not been parsed yet. A clone carries over whatever value is
     * cached at the time of copying.
     */
    private Double distanceCache = null;

    public ClueEntry(String clueType2, String rawName, String category, String rawDistance, String description,
                     String locationKey, Map<String, ArrayList<String>> progress) {
        this.clueType = clueType2;
        this.rawName = rawName;
        this.category = category;
        this.rawDistance = rawDistance;
        this.description = description;
        this.locationKey = locationKey;
        this.progress = progress;
    }

    /**
     * The name is translated on every call, not cached.
     */
    public String getName() {
        return StringUtils2.translateColors(rawName);
    }

    /**
     * Parses once and reuses the result. This is valid because rawDistance is final and cannot
     * change after construction.
     */
    public double getDistance() {
        if (distanceCache == null) {
            distanceCache = ScrollHelper.parseDoubleRange(rawDistance);
        }
        return distanceCache;
    }

    public String getRawDistance() {
        return rawDistance;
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

    public String getCategory() {
        return category;
    }

    public String getClueType() {
        return clueType;
    }

    public String getDescription() {
        return description;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public Map<String, ArrayList<String>> getProgress() {
        return progress;
    }

    /**
     * Same as copy, but typed as Object to satisfy the Cloneable override.
     */
    @Override
    public Object clone() {
        return this.copy();
    }
}
