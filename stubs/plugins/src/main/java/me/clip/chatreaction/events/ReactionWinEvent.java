// Stand-in for ChatReaction's API (not served by any registry reached here).
package me.clip.chatreaction.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ReactionWinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player winner;
    private final String word;

    public ReactionWinEvent(Player winner, String word) {
        this.winner = winner;
        this.word = word;
    }

    public Player getWinner() {
        return winner;
    }

    public String getWord() {
        return word;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
