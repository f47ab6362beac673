package com.syvivio.dev.towny;

/**
 * How a town or nation event came about: PASSIVE and FORCED events can't be cancelled, IGNORED
 * events don't count for clues.
 */
public enum TownEventType {
    PASSIVE, FORCED, IGNORED
}
