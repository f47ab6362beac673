// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class MarryChatEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer sender;
    private final Marriage marriageData;
    private final String message;

    public MarryChatEvent(MarriagePlayer sender, Marriage marriageData, String message) {
        this.sender = sender;
        this.marriageData = marriageData;
        this.message = message;
    }

    public MarriagePlayer getSender() {
        return sender;
    }

    public Marriage getMarriageData() {
        return marriageData;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
