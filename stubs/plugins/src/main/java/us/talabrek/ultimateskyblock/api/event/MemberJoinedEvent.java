// Stand-in for uSkyBlock's API (not served by any registry reached here).
package us.talabrek.ultimateskyblock.api.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import us.talabrek.ultimateskyblock.api.IslandInfo;
import us.talabrek.ultimateskyblock.api.PlayerInfo;

public class MemberJoinedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final PlayerInfo playerInfo;
    private final IslandInfo islandInfo;

    public MemberJoinedEvent(PlayerInfo playerInfo, IslandInfo islandInfo) {
        this.playerInfo = playerInfo;
        this.islandInfo = islandInfo;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public IslandInfo getIslandInfo() {
        return islandInfo;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
