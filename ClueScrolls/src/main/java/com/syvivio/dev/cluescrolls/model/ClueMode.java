package com.syvivio.dev.cluescrolls.model;

/**
 * How a tier picks its clues: RANDOM picks at random, PRESET takes them in the configured order.
 */
public enum ClueMode {
    RANDOM, PRESET
}
