// Stand-in for Citizens's API (not served by any registry reached here).
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Citizens lets listeners cancel this event; this stub has no cancel state.
 */
public class NPCRightClickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player clicker;
    private final NPC nPC;

    public NPCRightClickEvent(Player clicker, NPC nPC) {
        this.clicker = clicker;
        this.nPC = nPC;
    }

    public Player getClicker() {
        return clicker;
    }

    public NPC getNPC() {
        return nPC;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
