package com.syvivio.dev.cluescrolls.materials;

import org.bukkit.Material;

/**
 * What a filled bucket holds.
 */
public enum ContentsType {
    WATER, LAVA, MILK, POWDER_SNOW, COD, SALMON, PUFFERFISH, TROPICAL_FISH, AXOLOTL;

    /**
     * The contents of a filled bucket material such as WATER_BUCKET, or null for anything else.
     */
    public static ContentsType fromMaterial(Material material) {
        String name = material == null ? "" : material.name();
        if (!name.endsWith("_BUCKET"))
            return null;
        try {
            return valueOf(name.substring(0, name.length() - "_BUCKET".length()));
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
