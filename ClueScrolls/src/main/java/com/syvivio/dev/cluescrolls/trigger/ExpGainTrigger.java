/*
 * Reports an "expgain" clue event for each positive experience change. It passes the amount gained
 * to track as its count, along with the player's world.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class ExpGainTrigger extends ClueHandler implements Listener {
    public ExpGainTrigger() {
        super(
                "expgain",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("world", DataType.STRING)
                },
                170
        );
    }

    @EventHandler
    public void onExpChange(final PlayerExpChangeEvent event) {
        // Zero and negative changes are dropped, so only gains such as +7 are counted.
        if (event.getAmount() <= 0)
            return;

        final Player player = event.getPlayer();

        // The gained amount goes in the count position. A +7 change passes 7 with no material and
        // no data string.
        super.track(
                player,
                null,
                event.getAmount(),
                null,
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
