// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class BonusHealEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MarriagePlayer player;
    private final EntityRegainHealthEvent.RegainReason regainReason;
    private final double amount;

    public BonusHealEvent(MarriagePlayer player, EntityRegainHealthEvent.RegainReason regainReason, double amount) {
        this.player = player;
        this.regainReason = regainReason;
        this.amount = amount;
    }

    public MarriagePlayer getPlayer() {
        return player;
    }

    public EntityRegainHealthEvent.RegainReason getRegainReason() {
        return regainReason;
    }

    public double getAmount() {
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
