// Stand-in for the Minecraft server internals (v1_10_R1): a player's connection; sent packets are kept in the player's packets list.
package net.minecraft.server.v1_10_R1;

import org.bukkit.craftbukkit.entity.StandInPlayer;

public class PlayerConnection {
    private final StandInPlayer player;

    public PlayerConnection(StandInPlayer player) { this.player = player; }
    public void sendPacket(Packet<?> packet) { player.packets.add(packet); }
}
