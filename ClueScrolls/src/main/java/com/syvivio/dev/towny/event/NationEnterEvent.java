/*
 * A custom Bukkit player event that carries the nation entered and the TownEventType of the move.
 * Bukkit needs both the instance getHandlers and the static getHandlerList to return the same
 * HandlerList, so listeners can register for this event class.
 */
package com.syvivio.dev.towny.event;

import com.syvivio.dev.towny.TownEventType;
import com.palmergames.bukkit.towny.object.Nation;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.jetbrains.annotations.NotNull;

/** A player entered a nation's land. */
public class NationEnterEvent extends PlayerEvent {
    /**
     * There is one list per event class, shared by all instances. getHandlers and getHandlerList
     * must both return it.
     */
    private static final HandlerList handlerList = new HandlerList();
    private final Nation nation;
    private final TownEventType type;

    public NationEnterEvent(Nation nation, Player player, TownEventType type) {
        super(player);
        this.nation = nation;
        this.type = type;
    }

    @NotNull
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Nation getNation() {
        return this.nation;
    }

    public TownEventType getType() {
        return this.type;
    }
}
