/*
 * Scheduled task that re-sends one fixed action bar text to a player;
 * ActionBars.sendActionBarDelayed queues several of these to keep a message visible.
 */
package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ActionBarMessageTask extends BukkitRunnable {
    final Player player;
    final String message;

    ActionBarMessageTask(Player player, String message) {
        this.player = player;
        this.message = message;
    }

    @Override
    public void run() {
        ActionBars.sendActionBar(player, message);
    }
}
