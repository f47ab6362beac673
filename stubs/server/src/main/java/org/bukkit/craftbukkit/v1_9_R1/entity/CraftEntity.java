// Stand-in for the Minecraft server (CraftBukkit v1_9_R1): base of the tag's player class, giving its server-side handle.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import net.minecraft.server.v1_9_R1.Entity;
import net.minecraft.server.v1_9_R1.EntityPlayer;
import org.bukkit.craftbukkit.StandInServer;
import org.bukkit.craftbukkit.entity.StandInPlayer;

public class CraftEntity extends StandInPlayer {
    private Entity handle;

    public CraftEntity(StandInServer server, String name) { super(server, name); }
    public Entity getHandle() {
        if (handle == null) handle = new EntityPlayer(this);
        return handle;
    }
}
