/*
 * Base for version-specific senders whose repeating task runs every iter (one) tick.
 */
package com.syvivio.dev.RidePlayers.MountPacket;

import org.bukkit.scheduler.BukkitTask;

public abstract class MountPacket {

    BukkitTask task = null;
    final int iter = 1;

    public abstract void start();

    public abstract void stop();
}
