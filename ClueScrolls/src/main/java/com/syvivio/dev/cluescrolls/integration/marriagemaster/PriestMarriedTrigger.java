/*
 * Credits the priest of a new MarriageMaster marriage under marriagemaster_priestmarry, reporting
 * the priest's current world. It listens to the same MarriedEvent as the partner trigger but
 * tracks only the priest, never the couple.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.MarriedEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PriestMarriedTrigger extends ClueHandler implements Listener {
    public PriestMarriedTrigger() {
        super("marriagemaster_priestmarry", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("world", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onPriestMarried(MarriedEvent event) {
        Marriage marriage = event.getMarriageData();

        // When the marriage data holds no priest, there is nobody to credit, and the isOnline call
        // below would throw.
        if (marriage.getPriest() == null) {
            return;
        }

        // An offline priest has no Bukkit player whose world could be read, so the event is
        // dropped rather than tracked.
        if (marriage.getPriest().isOnline()) {
            Player player = marriage.getPriest().getPlayerOnline();
            super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
        }
    }
}
