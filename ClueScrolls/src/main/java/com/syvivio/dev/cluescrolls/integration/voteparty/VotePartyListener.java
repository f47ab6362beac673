/*
 * Records a voteparty_vote clue with the voter's current world when a vote arrives for a player
 * who is online.
 */
package com.syvivio.dev.cluescrolls.integration.voteparty;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.VotePartyHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import me.clip.voteparty.events.VoteReceivedEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class VotePartyListener extends ClueHandler implements Listener {
    public VotePartyListener() {
        super("voteparty_vote", null, null, new ConfigEntry[]{new ConfigEntry("world", DataType.STRING)}, 170, VotePartyHook.class);
    }

    @EventHandler
    public void onVoteReceived(final VoteReceivedEvent event) {
        // Votes for players who are not online are dropped before the cast to Player, since the
        // world key needs a live player's location.
        if (!event.getPlayer().isOnline()) {
            return;
        }

        final Player player = (Player) event.getPlayer();
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
