// Stand-in for VentureChat's API (not served by any registry reached here).
package mineverse.Aust1n46.chat.api;

import org.bukkit.entity.Player;

public class MineverseChatPlayer {
    private final Player player;

    public MineverseChatPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
