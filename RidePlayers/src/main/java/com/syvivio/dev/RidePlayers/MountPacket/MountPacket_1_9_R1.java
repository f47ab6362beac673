/*
 * Sends the same repeated mount updates as the 1.10 sender, but built against 1.9 server classes.
 * Every tick, each online player receives one packet for every online player who has a passenger.
 * So 4 online players with 2 of them carrying passengers gives 8 packets per tick.
 */
package com.syvivio.dev.RidePlayers.MountPacket;

import com.syvivio.dev.RidePlayers.Main;

import net.minecraft.server.v1_9_R1.PacketPlayOutMount;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MountPacket_1_9_R1 extends MountPacket {

    @Override
    public void start() {
        // The scheduled task is stored in the inherited field, and stop cancels it.
        task = new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    for (Player host : Bukkit.getOnlinePlayers()) {
                        // Players with no passenger are skipped, so no packet goes out for them.
                        if (host.getPassenger() == null) continue;
                        // Here the host is cast to CraftEntity, and its handle supplies the entity
                        // the packet describes. The receiver is still cast to CraftPlayer to reach
                        // its connection.
                        PacketPlayOutMount mountPacket = new PacketPlayOutMount(((CraftEntity) host).getHandle());
                        (((CraftPlayer) p).getHandle()).playerConnection.sendPacket(mountPacket);
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(),0L,iter);
    }

    @Override
    public void stop() {
        // Valid only after start, since task is not assigned before that.
        task.cancel();
    }
}
