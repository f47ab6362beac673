// Stand-in for the Minecraft server (CraftBukkit): the server class of version tag v1_10_R1 (plug-ins read the tag from its package).
package org.bukkit.craftbukkit.v1_10_R1;

import java.io.File;
import org.bukkit.craftbukkit.StandInServer;

public class CraftServer extends StandInServer {
    public CraftServer(File folder) { super(folder); }
}
