/*
 * Forwards a MarriageMaster partner chat message to the "marriagemaster_chat" trigger for the
 * sender, with the message text as the only key.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.MarryChatEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageChatListener extends ClueHandler implements Listener {
    public MarriageChatListener() {
        super("marriagemaster_chat", null, null, new ConfigEntry[]{new ConfigEntry("message", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onMarryChat(MarryChatEvent e) {
        MarriagePlayer sender = e.getSender();
        Player player = sender.getPlayerOnline();
        // The partner is looked up from the marriage data relative to the sender and cast to
        // MarriagePlayer to reach its online checks.
        MarriagePlayer marriagePlayer = (MarriagePlayer) e.getMarriageData().getPartner(sender);
        Player partner = null;
        if (marriagePlayer.isOnline())
            partner = marriagePlayer.getPlayerOnline();
        // A message sent while the partner is offline is not tracked; the partner variable is used
        // only for this check.
        if (partner == null) return;

        super.track(player, null, null, new KeyValue("message", e.getMessage()));
    }
}
