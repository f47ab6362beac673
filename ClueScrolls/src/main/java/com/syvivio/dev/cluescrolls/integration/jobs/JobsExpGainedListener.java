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
 * Trigger "jobs_expgained" handles the same JobsExpGainEvent as JobsExpGainListener. It uses
 * the track form without an amount, so the gained amount is only available as the "exp" key.
 */
public class JobsExpGainedListener extends ClueHandler implements Listener {
    public JobsExpGainedListener() {
        super("jobs_expgained", null, null, new ConfigEntry[]{new ConfigEntry("exp", DataType.NUMBER_DECIMAL),
                new ConfigEntry("jobname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)}, 170, JobsHook.class);
    }

    @EventHandler
    public void onExpGained(JobsExpGainEvent e) {
        Player player = e.getPlayer().getPlayer();
        // Key names must match the ConfigEntry names given in the constructor. The experience is
        // passed as text built by concatenation.
        super.track(player, null, null, new KeyValue("exp", e.getExp() + ""),
                new KeyValue("jobname", e.getJob().getName()),
                new KeyValue("world", player.getWorld().getName()));
    }
}
