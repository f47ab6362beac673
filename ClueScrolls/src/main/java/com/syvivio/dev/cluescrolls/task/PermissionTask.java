/*
 * Runs every runnableClueRefreshPermission seconds, or never when that setting is -1, in which
 * case taskId is -1. Each run hands every permission node in each online player's effective
 * permissions to permissionClue.checkPermission.
 */
package com.syvivio.dev.cluescrolls.task;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class PermissionTask implements Runnable {
    private final int taskId;

    public PermissionTask() {
        int interval = ClueScrolls.get().getSettings().runnableClueRefreshPermission;
        if (interval != -1) {
            // Seconds times 20 gives ticks, so 10 becomes 200.
            this.taskId = Bukkit.getServer().getScheduler().runTaskTimer(ClueScrolls.get(), this, interval * 20L, interval * 20L).getTaskId();
        } else {
            this.taskId = -1;
        }
    }

    @Override
    public void run() {
        for (Player player : StringUtils2.getOnlinePlayers()) {
            // One checkPermission call is made per node, per player, per run.
            for (PermissionAttachmentInfo permission : player.getEffectivePermissions()) {
                ClueScrolls.get().permissionClue.checkPermission(player, permission.getPermission());
            }
        }
    }

    public int getTaskId() {
        return this.taskId;
    }
}
