// Stand-in for VotingPlugin's API (not served by any registry reached here).
package com.bencodez.votingplugin.events;

import com.bencodez.votingplugin.objects.VoteSite;
import com.bencodez.votingplugin.user.VotingPluginUser;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerVoteEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final VotingPluginUser votingPluginUser;
    private final String serviceSite;
    private final VoteSite voteSite;

    public PlayerVoteEvent(VotingPluginUser votingPluginUser, String serviceSite, VoteSite voteSite) {
        this.votingPluginUser = votingPluginUser;
        this.serviceSite = serviceSite;
        this.voteSite = voteSite;
    }

    public VotingPluginUser getVotingPluginUser() {
        return votingPluginUser;
    }

    public String getServiceSite() {
        return serviceSite;
    }

    public VoteSite getVoteSite() {
        return voteSite;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
