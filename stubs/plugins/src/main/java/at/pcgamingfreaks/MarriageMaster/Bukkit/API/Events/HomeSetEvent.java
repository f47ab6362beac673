// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.Location;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HomeSetEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player;
    private final Location newHomeLocation;

    public HomeSetEvent(MarriagePlayer player, Location newHomeLocation) {
        this.player = player;
        this.newHomeLocation = newHomeLocation;
    }

    public MarriagePlayer getPlayer() {
        return player;
    }

    public Location getNewHomeLocation() {
        return newHomeLocation;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
