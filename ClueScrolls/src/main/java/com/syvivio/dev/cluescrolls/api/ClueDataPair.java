package com.syvivio.dev.cluescrolls.api;

/**
 * One key and value reported with progress on a custom clue.
 */
public class ClueDataPair {
    private final String key;
    private final String value;

    public ClueDataPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
