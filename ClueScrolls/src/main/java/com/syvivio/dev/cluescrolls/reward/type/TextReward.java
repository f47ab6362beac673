/*
 * Reward holding one or more text lines. getLines hands out a read-only view, so the lines cannot
 * be changed through it.
 */
package com.syvivio.dev.cluescrolls.reward.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextReward extends BaseReward {
    private final List<String> lines;

    public TextReward(String id, String name, double weight, String line) {
        super(id, name, weight);
        ArrayList<String> oneLine = new ArrayList();
        oneLine.add(line);
        this.lines = oneLine;
    }

    /**
     * Stores the given list itself, so later changes to that list appear in getLines.
     */
    public TextReward(String id, String name, double weight, List<String> line) {
        super(id, name, weight);
        this.lines = line;
    }

    public List<String> getLines() {
        return Collections.unmodifiableList(this.lines);
    }
}
