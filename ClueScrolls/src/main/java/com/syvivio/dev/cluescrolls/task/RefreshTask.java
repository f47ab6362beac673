/*
 * Every 60 seconds (1200 ticks), calls playtimeClue.checkPlaytime for each online player. The
 * interval is a fixed local value and is not read from settings.
 */
package com.syvivio.dev.cluescrolls.task;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RefreshTask implements Runnable {
    private final int taskId;

    public RefreshTask() {
        int interval = 60;
        this.taskId = Bukkit.getServer().getScheduler().runTaskTimer(ClueScrolls.get(), this, (long)(interval * 20), (long)(interval * 20)).getTaskId();
    }

    @Override
    public void run() {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            ClueScrolls.get().playtimeClue.checkPlaytime(player);
        }
    }

    /**
     * Returns the scheduler id of the timer, which is always set because the constructor always
     * schedules the task.
     */
    public int getTaskId() {
        return this.taskId;
    }
}
