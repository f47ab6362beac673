package com.syvivio.dev.cluescrolls.reward;

/**
 * What a purchase or mob drop gives; the names are the config values "scroll" and "crystal".
 */
public enum ScrollKind {
    SCROLL, CRYSTAL
}
