package com.syvivio.dev.cluescrolls.common.update;

import org.bukkit.scheduler.BukkitRunnable;

/** Sends an update message to the player of a {@link PlayerNotifyTask}, on the main thread. */
class PlayerUpdateMessageTask extends BukkitRunnable {
    final PlayerNotifyTask task;
    final String message;

    PlayerUpdateMessageTask(PlayerNotifyTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.player.sendMessage(task.checker.pluginName + message);
    }
}
