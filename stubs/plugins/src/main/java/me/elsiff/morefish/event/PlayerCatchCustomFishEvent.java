// Stand-in for MoreFish's API (not served by any registry reached here).
package me.elsiff.morefish.event;

import me.elsiff.morefish.fishing.CaughtFish;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerCatchCustomFishEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final CaughtFish fish;

    public PlayerCatchCustomFishEvent(Player player, CaughtFish fish) {
        this.player = player;
        this.fish = fish;
    }

    public Player getPlayer() {
        return player;
    }

    public CaughtFish getFish() {
        return fish;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
