// Stand-in for UltimateTimber's API (not served by any registry reached here).
package com.songoda.ultimatetimber.events;

import com.songoda.ultimatetimber.tree.DetectedTree;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TreeFallEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final DetectedTree detectedTree;

    public TreeFallEvent(Player player, DetectedTree detectedTree) {
        this.player = player;
        this.detectedTree = detectedTree;
    }

    public Player getPlayer() {
        return player;
    }

    public DetectedTree getDetectedTree() {
        return detectedTree;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
