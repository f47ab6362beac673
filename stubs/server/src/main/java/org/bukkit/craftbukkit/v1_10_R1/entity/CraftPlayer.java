// Stand-in for the Minecraft server (CraftBukkit v1_10_R1): the class of every online player under this tag.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import net.minecraft.server.v1_10_R1.EntityPlayer;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftEntity implements Player {
    public CraftPlayer(StandInServer server, String name) { super(server, name); }
    @Override public EntityPlayer getHandle() { return (EntityPlayer) super.getHandle(); }
}
