// Stand-in for PointsShop's API (not served by any registry reached here).
package me.wiseman.PointShop;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.plugin.java.JavaPlugin;

/** Points per player. */
public class Main extends JavaPlugin {
    private final Map<UUID, Integer> points = new HashMap<>();

    public int getPoints(UUID player) {
        return points.getOrDefault(player, 0);
    }

    public void setPoints(UUID player, int amount) {
        points.put(player, amount);
    }

    public void addPoints(UUID player, int amount) {
        setPoints(player, getPoints(player) + amount);
    }

    public void removePoints(UUID player, int amount) {
        setPoints(player, getPoints(player) - amount);
    }
}
