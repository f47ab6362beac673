/*
 * Mirrors the join trigger for leaving: each JobsLeaveEvent becomes one "jobs_leave" track call
 * carrying the job name and the player's world.
 */
package com.syvivio.dev.cluescrolls.integration.jobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.JobsHook;
import com.gamingmesh.jobs.api.JobsLeaveEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class JobsLeaveListener extends ClueHandler implements Listener {
    public JobsLeaveListener() {
        super("jobs_leave", null, null, new ConfigEntry[]{new ConfigEntry("jobname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onJobLeave(JobsLeaveEvent e) {
        Player player = e.getPlayer().getPlayer();
        // No amount is passed, only the two key-value pairs declared in the constructor, in the
        // same order. The job name comes from the event's Job object.
        super.track(player, null, null, new KeyValue("jobname", e.getJob().getName()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
