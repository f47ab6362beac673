/*
 * Base Bukkit player event that carries a Towny town, a TownEventType and the player event that
 * caused it. Subclasses share the one static HandlerList returned by both getHandlers and the
 * static getHandlerList that Bukkit looks up, so handlers registered for any subclass are kept on
 * that single list. Whether listeners can cancel depends on the subclass.
 */
package com.syvivio.dev.towny.event;

import com.syvivio.dev.towny.TownEventType;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractTownEvent extends PlayerEvent {
    private static final HandlerList handlerList = new HandlerList();
    private final Town town;
    private final TownEventType type;
    /**
     * Public and final, so it can be read directly or through getSourceEvent but never reassigned.
     */
    public final PlayerEvent sourceEvent;

    public AbstractTownEvent(Town town, Player player, TownEventType type, PlayerEvent sourceEvent) {
        super(player);
        this.town = town;
        this.type = type;
        this.sourceEvent = sourceEvent;
    }

    @NotNull
    public HandlerList getHandlers() {
        return AbstractTownEvent.handlerList;
    }

    public Town getTown() {
        return this.town;
    }

    public static HandlerList getHandlerList() {
        return AbstractTownEvent.handlerList;
    }

    public TownEventType getType() {
        return this.type;
    }

    public PlayerEvent getSourceEvent() {
        return this.sourceEvent;
    }
}
