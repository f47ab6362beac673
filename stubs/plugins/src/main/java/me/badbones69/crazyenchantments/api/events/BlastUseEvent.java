// Stand-in for CrazyEnchantments's API (not served by any registry reached here).
package me.badbones69.crazyenchantments.api.events;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BlastUseEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final List<Block> blockList;

    public BlastUseEvent(Player player, List<Block> blockList) {
        this.player = player;
        this.blockList = blockList;
    }

    public Player getPlayer() {
        return player;
    }

    public List<Block> getBlockList() {
        return blockList;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
