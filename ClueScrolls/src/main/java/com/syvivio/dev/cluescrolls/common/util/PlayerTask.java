/*
 * A scheduler task holding one player, set at construction, which it passes with an empty message
 * to MessageSender.sendToSender when run.
 */
package com.syvivio.dev.cluescrolls.common.util;

import com.syvivio.dev.cluescrolls.common.text.MessageSender;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

final class PlayerTask extends BukkitRunnable {

	final Player player;

	PlayerTask(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		((MessageSender) null).sendToSender(player, "");
	}
}
