/*
 * Forwards level-ups in the Jobs plugin to the "jobs_levelup" clue trigger, exposing the event's
 * level, the job name and the player's world as keys.
 */
package com.syvivio.dev.cluescrolls.integration.jobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.JobsHook;
import com.gamingmesh.jobs.api.JobsLevelUpEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class JobsLevelUpListener extends ClueHandler implements Listener {
    public JobsLevelUpListener() {
        super("jobs_levelup", null, null, new ConfigEntry[]{new ConfigEntry("level", DataType.NUMBER_INTEGER),
                new ConfigEntry("jobname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onLevelUp(JobsLevelUpEvent e) {
        Player player = e.getPlayer().getPlayer();
        // The level integer is turned into text, so level 5 gives "5" for the "level" key, which
        // is declared as NUMBER_INTEGER. Unlike the join and leave triggers, the job name is read
        // straight from the event via getJobName.
        super.track(player, null, null, new KeyValue("level", e.getLevel() + ""), new KeyValue("jobname", e.getJobName()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
