// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock.api;

import org.bukkit.entity.Player;

public class PlayerInfo {
    private final Player player;

    public PlayerInfo(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
