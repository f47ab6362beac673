// Stand-in for MobArena's API (not served by any registry reached here).
package com.garbagemule.MobArena.framework;

import java.util.ArrayList;
import java.util.Collection;
import org.bukkit.entity.Player;

public class Arena {
    private final String name;
    private final Collection<Player> players = new ArrayList<>();

    public Arena(String name, Collection<Player> players) {
        this.name = name;
        this.players.addAll(players);
    }

    public String arenaName() {
        return name;
    }

    public Collection<Player> getPlayersInArena() {
        return players;
    }
}
