// Stand-in for DeluxeChat's API (not served by any registry reached here).
package me.clip.deluxechat.events;

import me.clip.deluxechat.objects.DeluxeFormat;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DeluxeChatEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final DeluxeFormat deluxeFormat;
    private final String chatMessage;

    public DeluxeChatEvent(Player player, DeluxeFormat deluxeFormat, String chatMessage) {
        this.player = player;
        this.deluxeFormat = deluxeFormat;
        this.chatMessage = chatMessage;
    }

    public Player getPlayer() {
        return player;
    }

    public DeluxeFormat getDeluxeFormat() {
        return deluxeFormat;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
