// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.z609.pointsapi2.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;

public class PointsPlayerManager {
    private final Map<UUID, PointsPlayer> players = new HashMap<>();

    public PointsPlayer getPlayer(Player p) {
        return players.computeIfAbsent(p.getUniqueId(), k -> new PointsPlayer());
    }
}
