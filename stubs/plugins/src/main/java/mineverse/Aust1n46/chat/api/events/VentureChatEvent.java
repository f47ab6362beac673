// Stand-in for VentureChat's API (not served by any registry reached here).
package mineverse.Aust1n46.chat.api.events;

import mineverse.Aust1n46.chat.api.MineverseChatPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class VentureChatEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final MineverseChatPlayer mineverseChatPlayer;
    private final String chat;
    private final String format;
    private final int recipientCount;

    public VentureChatEvent(MineverseChatPlayer mineverseChatPlayer, String chat, String format, int recipientCount) {
        this.mineverseChatPlayer = mineverseChatPlayer;
        this.chat = chat;
        this.format = format;
        this.recipientCount = recipientCount;
    }

    public MineverseChatPlayer getMineverseChatPlayer() {
        return mineverseChatPlayer;
    }

    public String getChat() {
        return chat;
    }

    public String getFormat() {
        return format;
    }

    public int getRecipientCount() {
        return recipientCount;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
