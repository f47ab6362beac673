// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock.api.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CreateIslandEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String schematic;

    public CreateIslandEvent(Player player, String schematic) {
        this.player = player;
        this.schematic = schematic;
    }

    public Player getPlayer() {
        return player;
    }

    public String getSchematic() {
        return schematic;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
