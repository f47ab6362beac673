// Stand-in for RivalHarvesterHoes's API (not served by any registry reached here).
package me.rivaldev.harvesterhoes.api.events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RivalBlockBreakEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Block crop;

    public RivalBlockBreakEvent(Player player, Block crop) {
        this.player = player;
        this.crop = crop;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getCrop() {
        return crop;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
