/*
 * A custom Bukkit event that carries one completed clue's name, type, amount and extra data.
 * Bukkit needs both the instance getHandlers and the static getHandlerList, and both return the
 * same shared HandlerList.
 */
package com.syvivio.dev.cluescrolls.events;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Fired when a player completes one clue of a scroll.
 */
public class PlayerClueCompletedEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final String clue;
    private final String clueType;
    private final double amount;
    /**
     * Stores the caller's map reference as given, so later changes to that map show through
     * getData.
     */
    private final Map<String, String> data;

    public PlayerClueCompletedEvent(Player player, String clue, String clueType, double amount, Map<String, String> data) {
        super(player);
        this.clue = clue;
        this.clueType = clueType;
        this.amount = amount;
        this.data = data;
    }

    public String getClue() {
        return clue;
    }

    public String getClueType() {
        return clueType;
    }

    public double getAmount() {
        return amount;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks up this static method by reflection when listeners for the event are
     * registered.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
