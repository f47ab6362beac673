/*
 * Town event that listeners may cancel unless its type is PASSIVE or FORCED, in which case the
 * constructor marks it non-cancellable and setCancelled ignores all calls. Subclasses can change
 * this later through setCancellable, and turning it off also clears any cancellation already set,
 * so a non-cancellable event always reports isCancelled as false.
 */
package com.syvivio.dev.towny.event;

import com.syvivio.dev.towny.TownEventType;
import com.palmergames.bukkit.towny.object.Town;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

public class CancellableTownEvent extends AbstractTownEvent implements Cancellable {
    private boolean cancelled = false;
    private boolean cancellable = true;

    public CancellableTownEvent(Town town, Player player, TownEventType type, PlayerEvent sourceEvent) {
        super(town, player, type, sourceEvent);
        // Some events are non cancellable
        if (type == TownEventType.PASSIVE) {
            cancellable = false;
        }
        if (type == TownEventType.FORCED) {
            cancellable = false;
        }
    }

    /**
     * Sets if the event is cancelled.
     *
     * @param cancel Cancelled
     */
    @Override
    public void setCancelled(boolean cancel) {
        // Can't cancel event
        if (!cancellable) {
            // Example: for a FORCED event, setCancelled(true) returns here and isCancelled stays
            // false.
            return;
        }
        this.cancelled = cancel;
    }

    /**
     * If the event is cancelled.
     *
     * @return Cancelled
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public boolean getCancellable() {
        return cancellable;
    }

    protected void setCancellable(boolean cancel) {
        this.cancellable = cancel;
        if (!this.cancellable) {
            this.cancelled = false;
        }
    }
}
