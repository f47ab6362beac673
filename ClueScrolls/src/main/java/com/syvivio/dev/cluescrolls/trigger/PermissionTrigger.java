/*
 * Reports permission checks to the clue tracker under the "permission" handler, which declares one
 * string setting. No event is listened to, so progress only happens when other code calls
 * checkPermission with the permission to record.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;

public class PermissionTrigger extends ClueHandler {

    public PermissionTrigger() {
        super("permission", null, null, new ConfigEntry[] { new ConfigEntry("permission", DataType.STRING) }, 170);
    }

    public void checkPermission(Player p, String permission) {
        super.track(p, type, permission, new KeyValue("permission", permission));
    }

}
