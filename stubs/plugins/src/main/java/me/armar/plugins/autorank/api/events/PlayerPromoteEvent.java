// Stand-in for Autorank's API (not served by any registry reached here).
package me.armar.plugins.autorank.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPromoteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String world;
    private final String groupFrom;
    private final String groupTo;

    public PlayerPromoteEvent(Player player, String world, String groupFrom, String groupTo) {
        this.player = player;
        this.world = world;
        this.groupFrom = groupFrom;
        this.groupTo = groupTo;
    }

    public Player getPlayer() {
        return player;
    }

    public String getWorld() {
        return world;
    }

    public String getGroupFrom() {
        return groupFrom;
    }

    public String getGroupTo() {
        return groupTo;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
