/*
 * Credits a MarriageMaster hug to the partners of the marriage under marriagemaster_hug, each with
 * the world they stand in. onHug checks each partner on its own and hands every online one to
 * triggerFor, which calls the inherited track.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.HugEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Marriage;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageHugTrigger extends ClueHandler implements Listener {
    public MarriageHugTrigger() {
        super("marriagemaster_hug", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("world", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onHug(HugEvent event) {
        Marriage marriage = event.getMarriageData();

        // Partners are checked separately, so an offline partner is skipped while the other still
        // gets credit. If both are online, track runs twice, once per player.
        if (marriage.getPartner1().isOnline()) {
            triggerFor(marriage.getPartner1().getPlayerOnline());
        }

        if (marriage.getPartner2().isOnline()) {
            triggerFor(marriage.getPartner2().getPlayerOnline());
        }
    }

    /**
     * Uses the given player's own world, so partners in different worlds each report their own
     * world name.
     */
    private void triggerFor(Player player) {
        super.track(player, null, null, new KeyValue("world", player.getWorld().getName()));
    }
}
