// Stand-in for CraftExtinguisher's API (the author's separate plug-in, not in this repository).
package com.syvivio.dev.craftextinguisher.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class CraftExtinguishUseEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    public CraftExtinguishUseEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
