// Stand-in for Jobs's API (not served by any registry reached here).
package com.gamingmesh.jobs.api;

import com.gamingmesh.jobs.container.Job;
import com.gamingmesh.jobs.container.JobsPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not Cancellable here, unlike the Jobs event, which listeners can cancel.
 */
public class JobsJoinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final JobsPlayer player;
    private final Job job;

    public JobsJoinEvent(JobsPlayer player, Job job) {
        this.player = player;
        this.job = job;
    }

    public JobsPlayer getPlayer() {
        return player;
    }

    public Job getJob() {
        return job;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
