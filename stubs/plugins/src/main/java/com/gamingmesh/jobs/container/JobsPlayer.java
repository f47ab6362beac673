// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.container;

import org.bukkit.entity.Player;

public class JobsPlayer {
    private final Player player;

    public JobsPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
