// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.api;

import com.gamingmesh.jobs.container.JobsPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class JobsLevelUpEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final JobsPlayer player;
    private final int level;
    private final String jobName;

    public JobsLevelUpEvent(JobsPlayer player, int level, String jobName) {
        this.player = player;
        this.level = level;
        this.jobName = jobName;
    }

    public JobsPlayer getPlayer() {
        return player;
    }

    public int getLevel() {
        return level;
    }

    public String getJobName() {
        return jobName;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
