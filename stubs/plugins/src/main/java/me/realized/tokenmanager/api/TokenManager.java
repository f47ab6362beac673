// Stand-in for TokenManager's API (not served by any registry reached here).
package me.realized.tokenmanager.api;

import java.util.OptionalLong;
import org.bukkit.entity.Player;

public interface TokenManager {
    OptionalLong getTokens(Player player);

    void setTokens(Player player, long amount);

    boolean addTokens(String name, long amount);

    boolean removeTokens(String name, long amount);
}
