// Stand-in for CrateReloaded's API (not served by any registry reached here).
package com.hazebyte.crate.cratereloaded.api.event;

import com.hazebyte.crate.cratereloaded.api.crate.Crate;
import com.hazebyte.crate.cratereloaded.api.crate.CrateAction;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CrateInteractEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final CrateAction action;
    private final Crate crate;

    public CrateInteractEvent(Player player, CrateAction action, Crate crate) {
        this.player = player;
        this.action = action;
        this.crate = crate;
    }

    public Player getPlayer() {
        return player;
    }

    public CrateAction getAction() {
        return action;
    }

    public Crate getCrate() {
        return crate;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
