package com.syvivio.dev.cluescrolls.materials;

/**
 * Category of a clue type; its name is accepted as a clue's data to match anything in the category.
 */
public enum ClueSettings {
    DEFAULT, defaultSetting, defaultMaterial, environmentMaterial, entityMaterial, eatSetting, glideSetting,
    horseJumpSetting, chatReactionSetting, worldSetting, materialType, BUCKET, BLOCK, ENTITY, CUSTOM, TEXT, MATERIAL,
    TOWNY, COIN
}
