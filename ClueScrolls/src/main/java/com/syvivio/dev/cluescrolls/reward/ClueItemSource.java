package com.syvivio.dev.cluescrolls.reward;

/**
 * Where a scroll item was found: the player's own inventory or the scroll chest.
 */
public enum ClueItemSource {
    PLAYER_INVENTORY, SCROLL_INVENTORY
}
