package com.syvivio.dev.cluescrolls.integration.votifier;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.VotifierHook;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger for voting on a server list. Requires that the Votifier hook technically be installed
 */
public class VotifierVoteListener extends ClueHandler implements Listener {

    public VotifierVoteListener() {
        super("votifier_vote", ClueSettings.worldSetting, null, new ConfigEntry[] {
                new ConfigEntry("service", DataType.STRING),
                new ConfigEntry("address", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 170, VotifierHook.class);
    }

    // Last time a vote was handled per service and username, used to ignore
    // repeated votes within the cooldown
    private final Map<String, Long> recentVotes = new HashMap<>();
    private static final int VOTE_COOLDOWN_SECONDS = 10;

    @EventHandler
    public void onVote(VotifierEvent e) {
        Vote vote = e.getVote();

        if (vote.getUsername() == null || vote.getUsername().length() == 0) {
            return; // Required since we search by username
        }

        // Ignore usernames that can't be valid Minecraft names
        if (!vote.getUsername().trim().matches("[A-Za-z0-9-_]+")) {
            return;
        }

        String voteKey = vote.getServiceName() + "\u0000" + vote.getUsername();

        long now = System.currentTimeMillis();
        this.recentVotes.values().removeIf(time -> now - time >= VOTE_COOLDOWN_SECONDS * 1000L);

        // Entries past the cooldown were just removed, so any entry left is a recent vote.
        if (this.recentVotes.containsKey(voteKey)) {
            return;
        }

        this.recentVotes.put(voteKey, now);

        String cleanUsername = vote.getUsername().replaceAll("[^a-zA-Z0-9_\\-]", "");
        cleanUsername = cleanUsername.substring(0, Math.min(cleanUsername.length(), 16));
        vote.setUsername(cleanUsername);

        Player player = Bukkit.getPlayerExact(vote.getUsername());

        if (player == null) {
            return;
        }

        super.track(player,
                vote.getServiceName(), vote.getAddress(),
                new KeyValue("service", vote.getServiceName()),
                new KeyValue("address", vote.getAddress()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
