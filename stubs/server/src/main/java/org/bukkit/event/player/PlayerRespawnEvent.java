// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerRespawnEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * Final here; Bukkit also offers setRespawnLocation.
     */
    private final Location respawnLocation;
    public PlayerRespawnEvent(Player who, Location respawnLocation) { super(who); this.respawnLocation = respawnLocation; }
    public Location getRespawnLocation() { return respawnLocation; }
}
