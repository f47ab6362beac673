// Stand-in for the Minecraft server (CraftBukkit's offline player): a player known by name who is not online.
package org.bukkit.craftbukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class StandInOfflinePlayer implements OfflinePlayer {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;

    StandInOfflinePlayer(StandInServer server, String name, UUID uuid) { this.server = server; this.name = name; this.uuid = uuid; }
    /** Offline-mode UUID of a name, as the server makes it. */
    public static UUID uuidOf(String name) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public boolean isOnline() { return getPlayer() != null; }
    @Override public Player getPlayer() { return server.getPlayer(uuid); }
    @Override public boolean isOp() { return name != null && server.ops.contains(name.toLowerCase()); }
    @Override public void setOp(boolean value) { if (value) server.ops.add(name.toLowerCase()); else server.ops.remove(name.toLowerCase()); }
}
