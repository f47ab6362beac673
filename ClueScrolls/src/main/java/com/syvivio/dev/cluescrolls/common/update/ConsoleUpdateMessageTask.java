package com.syvivio.dev.cluescrolls.common.update;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

/** Logs an update message to the console, on the main thread. */
class ConsoleUpdateMessageTask extends BukkitRunnable {
    final ConsoleNotifyTask task;
    final String message;

    ConsoleUpdateMessageTask(ConsoleNotifyTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        Bukkit.getConsoleSender().sendMessage(task.checker.pluginName + message);
    }
}
