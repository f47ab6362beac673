/*
 * Reports a "death" clue event whenever a player dies, together with the last damage cause and the
 * world. The listener receives the death of every entity, keeps only players, and forwards the two
 * key-values to the inherited track method.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class DeathTrigger extends ClueHandler implements Listener {

    public DeathTrigger() {
        super(
                "death",
                null,
                null,
                new ConfigEntry[]{
                        new ConfigEntry("world", DataType.STRING),
                        new ConfigEntry("cause", DataType.DAMAGE_CAUSE)
                },
                180
        );
    }

    /**
     * This listener declares no ignoreCancelled or priority, so the defaults apply.
     */
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {

        // The entity may be null
        if (event.getEntity() == null)
            return;

        // We only care about player deaths
        if (!(event.getEntity() instanceof Player)) {
            return;
        }

        final Player player = (Player) event.getEntity();

        // The cause stays an empty string when the player has no recorded last damage or it has no
        // cause. Either way the "cause" key is sent, for example "FALL" after a fall or "" when
        // unknown.
        String cause = "";

        if (player.getLastDamageCause() != null && player.getLastDamageCause().getCause() != null) {
            cause = player.getLastDamageCause().getCause().toString();
        }

        super.track(
                player,
                null,
                null,
                new KeyValue("cause", cause),
                new KeyValue("world", player.getWorld().getName())
        );
    }
}
