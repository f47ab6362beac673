// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerTeleportEvent extends PlayerMoveEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * Bukkit's TeleportCause also has SPECTATE, END_GATEWAY, CHORUS_FRUIT and more.
     */
    public enum TeleportCause { ENDER_PEARL, COMMAND, PLUGIN, NETHER_PORTAL, END_PORTAL, UNKNOWN }
    private final TeleportCause cause;
    public PlayerTeleportEvent(Player who, Location from, Location to, TeleportCause cause) { super(who, from, to); this.cause = cause; }
    public TeleportCause getCause() { return cause; }
}
