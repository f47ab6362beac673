// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HomeDelEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player;

    public HomeDelEvent(MarriagePlayer player) {
        this.player = player;
    }

    public MarriagePlayer getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
