// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import com.wasteofplastic.askyblock.Schematic;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class IslandNewEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Schematic schematicName;
    private final int protectionSize;

    public IslandNewEvent(Player player, Schematic schematicName, int protectionSize) {
        this.player = player;
        this.schematicName = schematicName;
        this.protectionSize = protectionSize;
    }

    public Player getPlayer() {
        return player;
    }

    public Schematic getSchematicName() {
        return schematicName;
    }

    public int getProtectionSize() {
        return protectionSize;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
