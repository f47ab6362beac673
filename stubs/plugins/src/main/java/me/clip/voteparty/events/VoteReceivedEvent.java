// Stand-in for VoteParty's API (not served by any registry reached here).
package me.clip.voteparty.events;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VoteReceivedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final OfflinePlayer player;

    public VoteReceivedEvent(OfflinePlayer player) {
        this.player = player;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
