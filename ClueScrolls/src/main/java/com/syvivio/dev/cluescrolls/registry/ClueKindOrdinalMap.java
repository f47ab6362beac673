/*
 * Gives each ClueItemSource constant a fixed case index for switch lookups.
 */
package com.syvivio.dev.cluescrolls.registry;

import com.syvivio.dev.cluescrolls.reward.ClueItemSource;

// Switch table mapping ClueItemSource constants to case indices
class ClueKindOrdinalMap {
	static final int[] ordinals = new int[ClueItemSource.values().length];

	static {
		// A constant absent at runtime raises NoSuchFieldError, which is swallowed, leaving its
		// slot 0.
		try {
			ordinals[ClueItemSource.PLAYER_INVENTORY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[ClueItemSource.SCROLL_INVENTORY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
