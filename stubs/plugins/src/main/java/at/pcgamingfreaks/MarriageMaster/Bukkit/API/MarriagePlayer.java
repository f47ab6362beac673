// Stand-in for MarriageMaster's API (not served by any registry reached here).
package at.pcgamingfreaks.MarriageMaster.Bukkit.API;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class MarriagePlayer {
    private final OfflinePlayer player;

    public MarriagePlayer(OfflinePlayer player) {
        this.player = player;
    }

    public boolean isOnline() {
        return getPlayerOnline() != null;
    }

    public Player getPlayerOnline() {
        return Bukkit.getPlayer(player.getUniqueId());
    }
}
