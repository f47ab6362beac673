// Stand-in for SuperiorSkyblock's API (not served by any registry reached here).
package com.bgsoftware.superiorskyblock.api.wrappers;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * A class here; SuperiorSkyblock's SuperiorPlayer is an interface.
 */
public class SuperiorPlayer {
    private final OfflinePlayer player;

    public SuperiorPlayer(OfflinePlayer player) {
        this.player = player;
    }

    public UUID getUniqueId() {
        return player.getUniqueId();
    }

    public String getName() {
        return player.getName();
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(player.getUniqueId()) != null;
    }
}
