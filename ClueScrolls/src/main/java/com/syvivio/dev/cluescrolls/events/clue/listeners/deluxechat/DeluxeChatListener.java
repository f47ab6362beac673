/*
 * Reports each DeluxeChat message as a deluxechat_chat step that carries the chat text and the
 * identifier of the DeluxeChat format used. The message is passed through
 * StringUtils2.translateColors before tracking, and both values go under the keys declared in the
 * constructor.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.deluxechat;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.DeluxeChatHook;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import me.clip.deluxechat.events.DeluxeChatEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class DeluxeChatListener extends ClueHandler implements Listener {

    public DeluxeChatListener() {
        super("deluxechat_chat", null, null, new ConfigEntry[]{new ConfigEntry("sentence", DataType.STRING),
                new ConfigEntry("identifier", DataType.STRING)}, 170, DeluxeChatHook.class);
    }

    @EventHandler
    public void onDeluxeChat(DeluxeChatEvent event) {

        Player player = event.getPlayer();
        // group stays null when the event has no format, and that null is passed on as the
        // identifier value.
        String group = null;
        if (event.getDeluxeFormat() != null) {
            group = event.getDeluxeFormat().getIdentifier();
        }
        String message = StringUtils2.translateColors(event.getChatMessage());

        super.track(player, null, null, new KeyValue("sentence", message), new KeyValue("identifier", group));
    }

}
