// Stand-in for SpecializedCrates's API (not served by any registry reached here).
package me.ztowne13.customcrates.api;

import me.ztowne13.customcrates.crates.Crate;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CrateOpenEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Crate crate;

    public CrateOpenEvent(Player player, Crate crate) {
        this.player = player;
        this.crate = crate;
    }

    public Player getPlayer() {
        return player;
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
