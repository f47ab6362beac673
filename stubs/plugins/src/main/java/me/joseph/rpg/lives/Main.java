// Stand-in for SoulPoints's API (not served by any registry reached here).
package me.joseph.rpg.lives;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Lives per player. */
public class Main extends JavaPlugin {
    private final Map<UUID, Integer> lives = new HashMap<>();

    public int getLives(Player p) {
        return lives.getOrDefault(p.getUniqueId(), 0);
    }

    public void setLives(Player p, int amount) {
        lives.put(p.getUniqueId(), amount);
    }

    public void addLives(Player p, int amount) {
        setLives(p, getLives(p) + amount);
    }

    public void removeLives(Player p, int amount) {
        setLives(p, getLives(p) - amount);
    }
}
