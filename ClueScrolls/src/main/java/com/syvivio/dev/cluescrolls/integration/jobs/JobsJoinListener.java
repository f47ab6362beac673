/*
 * Reports a player joining a job in the Jobs plugin to the "jobs_join" clue trigger, with the job
 * name and world as matchable keys.
 */
package com.syvivio.dev.cluescrolls.integration.jobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.JobsHook;
import com.gamingmesh.jobs.api.JobsJoinEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class JobsJoinListener extends ClueHandler implements Listener {
    public JobsJoinListener() {
        super("jobs_join", null, null, new ConfigEntry[]{new ConfigEntry("jobname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onJobJoin(JobsJoinEvent e) {
        // The event carries a Jobs player wrapper, and its getPlayer gives the Bukkit player that
        // is handed to track and whose world fills the "world" key.
        Player player = e.getPlayer().getPlayer();
        super.track(player, null, null, new KeyValue("jobname", e.getJob().getName()), new KeyValue("world", player.getWorld().getName()));
    }
}
