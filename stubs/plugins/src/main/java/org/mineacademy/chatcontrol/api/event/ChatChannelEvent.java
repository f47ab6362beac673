// Stand-in for ChatControl's API (not served by any registry reached here).
package org.mineacademy.chatcontrol.api.event;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.mineacademy.chatcontrol.model.Channel;

public class ChatChannelEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final CommandSender sender;
    private final String message;
    private final Channel channel;
    private final String format;

    public ChatChannelEvent(CommandSender sender, String message, Channel channel, String format) {
        this.sender = sender;
        this.message = message;
        this.channel = channel;
        this.format = format;
    }

    public CommandSender getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getFormat() {
        return format;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
