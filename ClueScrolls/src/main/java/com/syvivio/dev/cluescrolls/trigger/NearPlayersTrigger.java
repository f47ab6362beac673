/*
 * Sends a caller-supplied integer to the inherited track method as the "amount" value of the
 * "nearplayers" type.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;

/**
 * Not an event listener; progress comes only from callers of recordNearPlayers.
 */
public class NearPlayersTrigger extends ClueHandler {
    public NearPlayersTrigger() {
        super("nearplayers", null, null, new ConfigEntry[]{
                new ConfigEntry("amount", DataType.NUMBER_INTEGER),
                new ConfigEntry("distance", DataType.NUMBER_DECIMAL),
        }, 170);
    }

    public void recordNearPlayers(Player player, int amount) {
        // The amount is sent as its decimal string, e.g. 3 becomes "3". No distance value is
        // passed with it.
        super.track(player, null, null,
                new KeyValue("amount", amount + ""));
    }
}
