/*
 * A scheduler task that, when run, passes its player and message to MessageSender.sendToSender.
 * Both are set once at construction, and the class is visible only inside its package.
 */
package com.syvivio.dev.cluescrolls.common.util;

import com.syvivio.dev.cluescrolls.common.text.MessageSender;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

final class PlayerMessageTask extends BukkitRunnable {

	final Player player;
	final String message;

	PlayerMessageTask(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	@Override
	public void run() {
		((MessageSender) null).sendToSender(player, message);
	}
}
