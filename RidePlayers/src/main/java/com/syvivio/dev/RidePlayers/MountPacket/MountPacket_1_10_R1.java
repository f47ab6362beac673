/*
 * On each server tick, resends the mount state of every player who carries a passenger to every
 * online player, using 1.10 server classes. With n players online this sends up to n×n packets per
 * tick; for example, 3 online with one carrying a passenger gives 3 packets.
 */
package com.syvivio.dev.RidePlayers.MountPacket;

import com.syvivio.dev.RidePlayers.Main;

import net.minecraft.server.v1_10_R1.PacketPlayOutMount;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MountPacket_1_10_R1 extends MountPacket {

    @Override
    public void start() {
        // The returned task is kept in the shared field so stop can cancel it.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    for (Player host : Bukkit.getOnlinePlayers()) {
                        // Hosts without a passenger are skipped, so only actual mounts are sent.
                        if (host.getPassenger() == null) continue;
                        // The packet is built from the host's server-side entity, taken through
                        // the CraftPlayer handle.
                        PacketPlayOutMount mountPacket = new PacketPlayOutMount(((CraftPlayer) host).getHandle());
                        (((CraftPlayer) p).getHandle()).playerConnection.sendPacket(mountPacket);
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(),0L,iter);
    }

    @Override
    public void stop() {
        // Requires start to have run first, because task is null until then.
        task.cancel();
    }
}
