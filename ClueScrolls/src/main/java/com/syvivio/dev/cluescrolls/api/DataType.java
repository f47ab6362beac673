package com.syvivio.dev.cluescrolls.api;

/**
 * The kind of value a clue's data key holds.
 */
public enum DataType {
    ENTITY_TYPE, HORSE_VARIANT, MATERIAL, NUMBER_DECIMAL, NUMBER_INTEGER, NUMBER_LONG, NUMBER_BYTE, BOOLEAN,
    BUCKET_CONTENTS, DYE_COLOR, HORSE_COLOR, HORSE_STYLE, POTION_TYPE, STRING, REGAIN_REASON, DAMAGE_CAUSE,
    EQUIPMENT_SLOT, INVENTORY_TYPE, STATISTIC, STATISTIC_TYPE, BANNER_PATTERN, ACTION, BIOME;

    /**
     * Whether values of this kind are numbers, so a clue may give a range such as 1-5.
     */
    public boolean isNumber() {
        return this == NUMBER_DECIMAL || this == NUMBER_INTEGER || this == NUMBER_LONG || this == NUMBER_BYTE;
    }
}
