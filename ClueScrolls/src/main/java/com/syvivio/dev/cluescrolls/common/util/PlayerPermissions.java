package com.syvivio.dev.cluescrolls.common.util;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public final class PlayerPermissions {
    private PlayerPermissions() {
    }

    /** The highest n of the player's granted permissions "base.n", or 0 when there is none. */
    public static int getPermissionValue(Player player, String base) {
        int value = 0;
        String prefix = base.toLowerCase() + ".";
        for (PermissionAttachmentInfo info : player.getEffectivePermissions()) {
            String permission = info.getPermission().toLowerCase();
            if (info.getValue() && permission.startsWith(prefix)) {
                try {
                    value = Math.max(value, Integer.parseInt(permission.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // not a numeric permission
                }
            }
        }
        return value;
    }
}
