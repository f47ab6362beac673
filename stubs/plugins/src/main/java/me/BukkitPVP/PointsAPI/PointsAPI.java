// Stand-in for PointsAPI's API (not served by any registry reached here).
package me.BukkitPVP.PointsAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Points per player. */
public class PointsAPI extends JavaPlugin {
    private static final Map<UUID, Integer> points = new HashMap<>();

    public static int getPoints(Player p) {
        return points.getOrDefault(p.getUniqueId(), 0);
    }

    public static void addPoints(Player p, int amount) {
        points.put(p.getUniqueId(), getPoints(p) + amount);
    }

    public static void removePoints(Player p, int amount) {
        points.put(p.getUniqueId(), getPoints(p) - amount);
    }
}
