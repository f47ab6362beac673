/*
 * Asynchronous task that builds the update message and, when one exists, hands it to a console
 * message task scheduled with runTask, so output happens from the main server thread.
 */
package com.syvivio.dev.cluescrolls.common.update;

import org.bukkit.scheduler.BukkitRunnable;

class ConsoleNotifyTask extends BukkitRunnable {
    final UpdateChecker checker;

    ConsoleNotifyTask(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        String message = checker.buildUpdateMessage(true);
        if (message != null) {
            new ConsoleUpdateMessageTask(this, message).runTask(checker.plugin);
        }
    }
}
