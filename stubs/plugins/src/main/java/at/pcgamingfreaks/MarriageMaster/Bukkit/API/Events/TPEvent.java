// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TPEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player;
    private final Marriage marriageData;

    public TPEvent(MarriagePlayer player, Marriage marriageData) {
        this.player = player;
        this.marriageData = marriageData;
    }

    public MarriagePlayer getPlayer() {
        return player;
    }

    public Marriage getMarriageData() {
        return marriageData;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
