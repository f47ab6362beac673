// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DivorcedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player1;
    private final MarriagePlayer player2;

    public DivorcedEvent(MarriagePlayer player1, MarriagePlayer player2) {
        this.player1 = player1;
        this.player2 = player2;
    }

    public MarriagePlayer getPlayer1() {
        return player1;
    }

    public MarriagePlayer getPlayer2() {
        return player2;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
