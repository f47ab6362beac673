/*
 * Runnable that reopens the reward list at the page last stored for its player, using the tier
 * name it was created with.
 */
package com.syvivio.dev.cluescrolls.menu.reward;

import com.syvivio.dev.cluescrolls.ClueScrolls;

import org.bukkit.entity.Player;

class RewardListReturnTask implements Runnable {
	final Player player;
	final String tierName;
	final RewardEditorMenu menu;
	
	RewardListReturnTask(final RewardEditorMenu menu, final Player player, final String tierName) {
		this.menu = menu;
		this.player = player;
		this.tierName = tierName;	
	}

	@Override
	public void run() {
		ClueScrolls.get().getRewardListMenu().openCurrentPage(this.player, this.tierName);
	}
}
