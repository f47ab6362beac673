package com.syvivio.dev.cluescrolls.menu.clue;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.entity.Player;

/**
 * Scheduled by ClueEditMenu.onMenuClose. It sends the player back to the clue list page they last
 * viewed for this tier.
 */
class ClueEditReturnTask implements Runnable {
	final Player player;
	final String tierName;
	final ClueEditMenu menu;
	
	ClueEditReturnTask(final ClueEditMenu menu, final Player player, final String tierName) {
		this.menu = menu;
		this.player = player;
		this.tierName = tierName;	
	}

	@Override
	public void run() {
		ClueScrolls.get().getClueListMenu().openCurrentPage(this.player, this.tierName);
	}
}
