/*
 * Asynchronous task, started by UpdateChecker.notifyPlayer, that builds the update message for one
 * player.
 */
package com.syvivio.dev.cluescrolls.common.update;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class PlayerNotifyTask extends BukkitRunnable {
    final Player player;
    final UpdateChecker checker;

    PlayerNotifyTask(UpdateChecker checker, Player player) {
        this.checker = checker;
        this.player = player;
    }

    @Override
    public void run() {
        String message = checker.buildUpdateMessage(false);
        // A null message means the plugin is up to date, so the player gets nothing; otherwise the
        // message is passed to a task scheduled with runTask so the player is messaged from the
        // main thread.
        if (message != null) {
            new PlayerUpdateMessageTask(this, message).runTask(checker.plugin);
        }
    }
}
