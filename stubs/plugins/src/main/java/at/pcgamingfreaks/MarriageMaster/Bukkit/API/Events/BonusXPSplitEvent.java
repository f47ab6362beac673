// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BonusXPSplitEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Marriage marriageData;
    private final int amount;

    public BonusXPSplitEvent(Marriage marriageData, int amount) {
        this.marriageData = marriageData;
        this.amount = amount;
    }

    public Marriage getMarriageData() {
        return marriageData;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
