package com.syvivio.dev.cluescrolls.types;

/**
 * The type sample of a clue type that matches its target by name only.
 */
public enum DefaultType {
    NONE
}
