/*
 * Concrete town event adding nothing to AbstractTownEvent; it lacks Cancellable, so listeners
 * cannot cancel it.
 */
package com.syvivio.dev.towny.event;

import com.syvivio.dev.towny.TownEventType;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BasicTownEvent extends AbstractTownEvent {

    public BasicTownEvent(Town town, Player player, TownEventType type, PlayerEvent sourceEvent) {
        super(town, player, type, sourceEvent);
    }
}
