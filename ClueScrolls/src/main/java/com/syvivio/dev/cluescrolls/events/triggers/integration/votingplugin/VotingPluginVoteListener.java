/*
 * Turns each VotingPlugin vote by a player who can be resolved to a Player into progress for the
 * votingplugin_vote trigger. The constructor declares three string entries, and onPlayerVote sends
 * one key-value pair for each, so the keys in both places must match.
 */
package com.syvivio.dev.cluescrolls.events.triggers.integration.votingplugin;

import com.bencodez.votingplugin.events.PlayerVoteEvent;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.VotingPluginHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for voting on a server list. Requires that the VotingPlugin hook technically be installed
 */
public class VotingPluginVoteListener extends ClueHandler implements Listener {

    public VotingPluginVoteListener() {
        super("votingplugin_vote", null, null, new ConfigEntry[]{
                new ConfigEntry("service_site_raw", DataType.STRING),
                new ConfigEntry("service_site_display", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 170, VotingPluginHook.class);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onPlayerVote(final PlayerVoteEvent e) {
        // With no user attached to the vote there is no player to look up, so the vote is skipped.
        if (e.getVotingPluginUser() == null) {
            return;
        }

        Player player = e.getVotingPluginUser().getPlayer();

        // A null Player leaves no one to credit, so the vote is dropped before tracking.
        if (player == null) {
            return;
        }

        // Both the raw service site and the vote site's display name are recorded, so a clue can
        // match either form.
        super.track(player,
                null, null,
                new KeyValue("service_site_raw", e.getServiceSite()),
                new KeyValue("service_site_display", e.getVoteSite().getDisplayName()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
