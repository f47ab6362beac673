/*
 * Scheduled task that overwrites a player's action bar with empty text, queued by
 * ActionBars.sendActionBarDelayed once a message's duration ends.
 */
package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class ClearActionBarTask extends BukkitRunnable {
    final Player player;

    ClearActionBarTask(Player player) {
        this.player = player;
    }

    @Override
    public void run() {

        ActionBars.sendActionBar(player, "");
    }
}
