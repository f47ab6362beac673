package com.syvivio.dev.cluescrolls.types;

import java.util.Arrays;
import java.util.List;

/**
 * A harvestable crop, under each block name it has had across server versions.
 */
public enum HarvestType {
    WHEAT("crops", "wheat"), CARROTS("carrot", "carrots"), POTATOES("potato", "potatoes"),
    BEETROOTS("beetroot_block", "beetroots"), COCOA("cocoa"), NETHER_WART("nether_warts", "nether_wart"),
    PUMPKIN("pumpkin"), MELON("melon_block", "melon");

    private final List<String> names;

    HarvestType(String... names) {
        this.names = Arrays.asList(names);
    }

    /**
     * The crop a lower-case block material name belongs to, or null when it is no crop.
     */
    public static HarvestType fromName(String name) {
        for (HarvestType type : values())
            if (type.names.contains(name))
                return type;
        return null;
    }

    /**
     * The crop named by a harvest type or block material name in any case, or null.
     */
    public static HarvestType fromString(String value) {
        if (value == null)
            return null;
        for (HarvestType type : values())
            if (type.name().equalsIgnoreCase(value))
                return type;
        return fromName(value.toLowerCase());
    }
}
