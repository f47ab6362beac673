/*
 * A custom Bukkit event that carries the completed scroll's tier and how many clues were
 * completed. It follows the usual handler-list pattern: one static HandlerList returned by both
 * getHandlers and getHandlerList.
 */
package com.syvivio.dev.cluescrolls.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired when a player completes a scroll of a tier and it has been rewarded.
 */
public class PlayerScrollCompletedEvent extends PlayerEvent {
    /**
     * One list per event class, shared by every instance.
     */
    private static final HandlerList handlers = new HandlerList();
    private final String tier;
    private final int completedClues;

    public PlayerScrollCompletedEvent(Player player, String tier, int completedClues) {
        super(player);
        this.tier = tier;
        this.completedClues = completedClues;
    }

    public String getTier() {
        return tier;
    }

    public int getCompletedClues() {
        return completedClues;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
