// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.event.raid;

import java.util.Collections;
import java.util.List;
import org.bukkit.Raid;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class RaidFinishEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final Raid raid;
    private final List<Player> winners;
    /**
     * Bukkit's constructor also takes the world.
     */
    public RaidFinishEvent(Raid raid, List<Player> winners) { this.raid = raid; this.winners = winners; }
    public Raid getRaid() { return raid; }
    public List<Player> getWinners() { return Collections.unmodifiableList(winners); }
}
