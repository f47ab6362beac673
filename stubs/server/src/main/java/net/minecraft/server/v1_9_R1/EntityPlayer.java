// Stand-in for the Minecraft server internals (v1_9_R1): a player's server-side entity with its connection.
package net.minecraft.server.v1_9_R1;

import org.bukkit.craftbukkit.entity.StandInPlayer;

public class EntityPlayer extends Entity {
    public PlayerConnection playerConnection;

    public EntityPlayer(StandInPlayer player) { super(player); playerConnection = new PlayerConnection(player); }
}
