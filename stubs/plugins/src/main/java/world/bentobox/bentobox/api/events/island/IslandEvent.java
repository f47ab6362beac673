// Stand-in for BentoBox's API (not served by any registry reached here).
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import world.bentobox.bentobox.database.objects.Island;

public class IslandEvent extends Event {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    private final Reason reason;
    private final UUID playerUUID;
    private final Island island;

    /**
     * Only four reasons exist here, while BentoBox's Reason enum has many more values.
     */
    public enum Reason { CREATED, ENTER, EXIT, RESETTED }

    public IslandEvent(Reason reason, UUID playerUUID, Island island) {
        this.reason = reason;
        this.playerUUID = playerUUID;
        this.island = island;
    }

    public Reason getReason() {
        return reason;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public Island getIsland() {
        return island;
    }

    public UUID getOwner() {
        return island == null ? null : island.getOwner();
    }
}
