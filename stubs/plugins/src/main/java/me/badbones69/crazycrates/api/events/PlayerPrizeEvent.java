// Stand-in for CrazyCrates's API (not served by any registry reached here).
package me.badbones69.crazycrates.api.events;

import me.badbones69.crazycrates.api.objects.Crate;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerPrizeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Crate crate;
    private final String crateName;

    public PlayerPrizeEvent(Player player, Crate crate, String crateName) {
        this.player = player;
        this.crate = crate;
        this.crateName = crateName;
    }

    public Player getPlayer() {
        return player;
    }

    public Crate getCrate() {
        return crate;
    }

    public String getCrateName() {
        return crateName;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
