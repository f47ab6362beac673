/*
 * Credits both partners of a new MarriageMaster marriage under marriagemaster_marry, with each
 * partner's current world. onMarried reads the marriage from the event and sends every online
 * partner through triggerFor to the inherited track.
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

public class MarriedTrigger extends ClueHandler implements Listener {
    public MarriedTrigger() {
        super("marriagemaster_marry", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("world", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onMarried(MarriedEvent event) {
        Marriage marriage = event.getMarriageData();

        // An offline partner has no Bukkit player to read a world from, so only online partners
        // are tracked; with both online, track runs once for each.
        if (marriage.getPartner1().isOnline()) {
            triggerFor(marriage.getPartner1().getPlayerOnline());
        }

        if (marriage.getPartner2().isOnline()) {
            triggerFor(marriage.getPartner2().getPlayerOnline());
        }
    }

    /**
     * Uses the player's own world name, so partners standing in different worlds report different
     * values.
     */
    private void triggerFor(Player player) {
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
