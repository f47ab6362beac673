// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MarriedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Marriage marriageData;

    public MarriedEvent(Marriage marriageData) {
        this.marriageData = marriageData;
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
