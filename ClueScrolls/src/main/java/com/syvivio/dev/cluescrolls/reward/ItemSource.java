package com.syvivio.dev.cluescrolls.reward;

/**
 * Where a configured item comes from. HEAD items are written "hdb-<id>" (a HeadDatabase head id).
 */
public enum ItemSource {
    MATERIAL(null), HEAD("hdb-"), INVALID(null);

    public final String prefix;

    ItemSource(String prefix) {
        this.prefix = prefix;
    }
}
