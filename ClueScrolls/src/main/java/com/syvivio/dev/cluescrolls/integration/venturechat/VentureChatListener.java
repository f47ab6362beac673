/*
 * Records a venturechat_chat clue for each VentureChat message sent by an online player. The chat
 * name is offered in two colour-stripped forms, and the raw format string and the recipient count
 * are also given as filter keys.
 */
package com.syvivio.dev.cluescrolls.integration.venturechat;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.VentureChatHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import mineverse.Aust1n46.chat.api.MineverseChatPlayer;
import mineverse.Aust1n46.chat.api.events.VentureChatEvent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class VentureChatListener extends ClueHandler implements Listener {
    public VentureChatListener() {
        super("venturechat_chat", null, null, new ConfigEntry[]{new ConfigEntry("chat",
                DataType.STRING), new ConfigEntry("text", DataType.STRING), new ConfigEntry("format", DataType.STRING),
                new ConfigEntry("recipientcount", DataType.NUMBER_INTEGER)}, 170, VentureChatHook.class);
    }

    @EventHandler
    public void onVentureChat(final VentureChatEvent event) {
        final MineverseChatPlayer mineverseChatPlayer = event.getMineverseChatPlayer();
        // Messages without a VentureChat player record are ignored, as are those whose Bukkit
        // player is missing or offline, because track needs an online Player.
        if (mineverseChatPlayer == null) {
            return;
        }
        final Player player = mineverseChatPlayer.getPlayer();
        if (player == null || !player.isOnline()) {
            return;
        }
        // The chat name is formatted once, then "chat" is stripped with StringUtils2.untranslateColors
        // and "text" with ChatColor.stripColor, both trimmed, so the two keys can differ wherever
        // those routines treat colour codes differently. The recipient count is passed as a
        // string.
        final String formattedChat = StringUtils2.translateColors(event.getChat());
        // The format value goes through without translation or trimming, unlike the two chat keys.
        super.track(player, null, null, new KeyValue("chat",
                StringUtils2.untranslateColors(formattedChat).trim()), new KeyValue("text",
                ChatColor.stripColor(formattedChat).trim()), new KeyValue("format", event.getFormat()), new KeyValue("recipientcount", event.getRecipientCount() + ""));
    }
}
