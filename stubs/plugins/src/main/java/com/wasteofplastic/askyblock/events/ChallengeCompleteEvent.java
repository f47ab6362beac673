// Stand-in for ASkyBlock's API (not served by any registry reached here).
package com.wasteofplastic.askyblock.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ChallengeCompleteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String challengeName;
    private final String rewardText;

    public ChallengeCompleteEvent(Player player, String challengeName, String rewardText) {
        this.player = player;
        this.challengeName = challengeName;
        this.rewardText = rewardText;
    }

    public Player getPlayer() {
        return player;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getRewardText() {
        return rewardText;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
