// Stand-in for BentoBox's API (not served by any registry reached here).
package world.bentobox.bentobox.api.events.team;

import java.util.UUID;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import world.bentobox.bentobox.database.objects.Island;

public class TeamJoinedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final UUID playerUUID;
    private final Island island;
    private final UUID owner;

    public TeamJoinedEvent(UUID playerUUID, Island island, UUID owner) {
        this.playerUUID = playerUUID;
        this.island = island;
        this.owner = owner;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public Island getIsland() {
        return island;
    }

    public UUID getOwner() {
        return owner;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
