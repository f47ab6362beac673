/*
 * Feeds experience gains from the Jobs plugin into the "jobs_expgain" clue trigger, turning each
 * JobsExpGainEvent into one track call for the player who earned the experience.
 */
package com.syvivio.dev.cluescrolls.integration.jobs;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.JobsHook;
import com.gamingmesh.jobs.api.JobsExpGainEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Trigger "jobs_expgain" counts the gained experience as the tracked amount. It also exposes the
 * same value as the "exp" key.
 */
public class JobsExpGainListener extends ClueHandler implements Listener {
    public JobsExpGainListener() {
        super("jobs_expgain", null, null, new ConfigEntry[]{new ConfigEntry("exp", DataType.NUMBER_DECIMAL),
                new ConfigEntry("jobname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onExpGain(JobsExpGainEvent e) {
        Player player = e.getPlayer().getPlayer();
        // The raw double from getExp goes in as the amount, while its string form fills the "exp"
        // key (2.5 becomes "2.5"). The job name and the player's current world fill the other two
        // declared keys.
        super.track(player, null, e.getExp(), null, new KeyValue[]{new KeyValue("exp", e.getExp() + ""),
                new KeyValue("jobname", e.getJob().getName()),
                new KeyValue("world", player.getWorld().getName())});
    }

}
