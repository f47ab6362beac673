// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, REEL_IN }
    private final Entity caught;
    private final State state;
    /**
     * Bukkit's constructor also takes the fish hook; getHook and experience setters are absent
     * here.
     */
    public PlayerFishEvent(Player who, Entity caught, State state) { super(who); this.caught = caught; this.state = state; }
    public Entity getCaught() { return caught; }
    public State getState() { return state; }
}
