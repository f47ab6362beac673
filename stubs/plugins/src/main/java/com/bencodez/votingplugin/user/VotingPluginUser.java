// Stand-in for VotingPlugin's API (not served by any registry reached here).
package com.bencodez.votingplugin.user;

import org.bukkit.entity.Player;

public class VotingPluginUser {
    private final Player player;

    public VotingPluginUser(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
