/*
 * Builds a lookup table once, in a static initializer that runs when the class is first used,
 * turning a DataType constant into a small number: a caller reads dataTypeIndices[type.ordinal()],
 * so MATERIAL gives 3 and BANNER_PATTERN gives 21. The values follow the order of the listed
 * constants and no two share one, so a result of 0 can be told apart from every listed constant.
 */
package com.syvivio.dev.cluescrolls.config;

import com.syvivio.dev.cluescrolls.api.DataType;

/**
 * Maps each DataType constant's ordinal to a fixed index from 1 to 21. Constants not listed here
 * keep 0.
 */
class DataTypeIndexMap
{
    /**
     * Sized from the DataType enum when the class loads, so every ordinal is a valid index.
     */
    static final int[] dataTypeIndices = new int[DataType.values().length];
    static {
        try {
            // Each assignment has its own try, so a constant missing from DataType at runtime
            // (NoSuchFieldError) leaves only that entry at 0 and the others still get their index.
            dataTypeIndices[DataType.ENTITY_TYPE.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex) {}
        // The ordinal only picks the slot, so HORSE_VARIANT keeps the value 2 even if it moves
        // within DataType's declaration order.
        try {
            dataTypeIndices[DataType.HORSE_VARIANT.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex2) {}
        try {
            dataTypeIndices[DataType.MATERIAL.ordinal()] = 3;
        }
        catch (NoSuchFieldError ex3) {}
        try {
            dataTypeIndices[DataType.NUMBER_DECIMAL.ordinal()] = 4;
        }
        catch (NoSuchFieldError ex4) {}
        try {
            dataTypeIndices[DataType.NUMBER_INTEGER.ordinal()] = 5;
        }
        catch (NoSuchFieldError ex5) {}
        try {
            dataTypeIndices[DataType.NUMBER_LONG.ordinal()] = 6;
        }
        catch (NoSuchFieldError ex6) {}
        try {
            dataTypeIndices[DataType.NUMBER_BYTE.ordinal()] = 7;
        }
        catch (NoSuchFieldError ex7) {}
        try {
            // BOOLEAN gets 8 whatever its ordinal is; for example, if it were declared first,
            // dataTypeIndices[0] would hold 8.
            dataTypeIndices[DataType.BOOLEAN.ordinal()] = 8;
        }
        catch (NoSuchFieldError ex8) {}
        try {
            dataTypeIndices[DataType.BUCKET_CONTENTS.ordinal()] = 9;
        }
        catch (NoSuchFieldError ex9) {}
        try {
            dataTypeIndices[DataType.DYE_COLOR.ordinal()] = 10;
        }
        catch (NoSuchFieldError ex10) {}
        try {
            dataTypeIndices[DataType.HORSE_COLOR.ordinal()] = 11;
        }
        catch (NoSuchFieldError ex11) {}
        try {
            dataTypeIndices[DataType.HORSE_STYLE.ordinal()] = 12;
        }
        catch (NoSuchFieldError ex12) {}
        try {
            dataTypeIndices[DataType.POTION_TYPE.ordinal()] = 13;
        }
        catch (NoSuchFieldError ex13) {}
        try {
            dataTypeIndices[DataType.STRING.ordinal()] = 14;
        }
        catch (NoSuchFieldError ex14) {}
        try {
            dataTypeIndices[DataType.REGAIN_REASON.ordinal()] = 15;
        }
        catch (NoSuchFieldError ex15) {}
        try {
            dataTypeIndices[DataType.DAMAGE_CAUSE.ordinal()] = 16;
        }
        catch (NoSuchFieldError ex16) {}
        try {
            dataTypeIndices[DataType.EQUIPMENT_SLOT.ordinal()] = 17;
        }
        catch (NoSuchFieldError ex17) {}
        try {
            dataTypeIndices[DataType.INVENTORY_TYPE.ordinal()] = 18;
        }
        catch (NoSuchFieldError ex18) {}
        try {
            dataTypeIndices[DataType.STATISTIC.ordinal()] = 19;
        }
        catch (NoSuchFieldError ex19) {}
        try {
            dataTypeIndices[DataType.STATISTIC_TYPE.ordinal()] = 20;
        }
        catch (NoSuchFieldError ex20) {}
        // This is the highest value assigned, so any value read from the array lies between 0 and
        // 21.
        try {
            dataTypeIndices[DataType.BANNER_PATTERN.ordinal()] = 21;
        }
        catch (NoSuchFieldError ex21) {}
    }
}
