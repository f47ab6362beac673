/*
 * Credits a MarriageMaster kiss to the partners of the marriage under marriagemaster_kiss, with
 * each partner's current world. onKiss looks at both partners of the event's marriage and passes
 * each online one to triggerFor, which does the single track call.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.KissEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageKissTrigger extends ClueHandler implements Listener {
    public MarriageKissTrigger() {
        super("marriagemaster_kiss", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("world", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onKiss(KissEvent event) {
        Marriage marriage = event.getMarriageData();

        // Each partner has its own online check, so one kiss yields zero, one or two track calls
        // depending on who is online.
        if (marriage.getPartner1().isOnline()) {
            triggerFor(marriage.getPartner1().getPlayerOnline());
        }

        if (marriage.getPartner2().isOnline()) {
            triggerFor(marriage.getPartner2().getPlayerOnline());
        }
    }

    /**
     * The reported world is this player's, not the other partner's, so the two calls can carry
     * different world names.
     */
    private void triggerFor(Player player) {
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
