// Stand-in for TokenManager's API (not served by any registry reached here).
package me.realized.tokenmanager;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalLong;
import me.realized.tokenmanager.api.TokenManager;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Tokens per player name. */
public class TokenManagerPlugin extends JavaPlugin implements TokenManager {
    private final Map<String, Long> tokens = new HashMap<>();

    @Override
    public OptionalLong getTokens(Player player) {
        return OptionalLong.of(tokens.getOrDefault(player.getName(), 0L));
    }

    @Override
    public void setTokens(Player player, long amount) {
        tokens.put(player.getName(), amount);
    }

    @Override
    public boolean addTokens(String name, long amount) {
        tokens.merge(name, amount, Long::sum);
        return true;
    }

    @Override
    public boolean removeTokens(String name, long amount) {
        tokens.merge(name, -amount, Long::sum);
        return true;
    }
}
