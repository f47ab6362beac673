/*
 * Turns a MarriageMaster bonus heal into a "marriagemaster_bonusheal" clue event for the event's
 * player, keyed by regain reason, heal amount and world.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.BonusHealEvent;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageBonusHealListener extends ClueHandler implements Listener {
    public MarriageBonusHealListener() {
        super("marriagemaster_bonusheal", null, null, new ConfigEntry[]{new ConfigEntry("regainreason", DataType.REGAIN_REASON), new ConfigEntry("amount", DataType.NUMBER_DECIMAL), new ConfigEntry("world", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onBonusHeal(BonusHealEvent e) {
        Player player = e.getPlayer().getPlayerOnline();
        // The regain reason is sent as its enum constant name, matching the REGAIN_REASON entry,
        // and the decimal amount is sent as text, so a heal of 2.0 gives "2.0". No tracked amount
        // is passed.
        super.track(player, null, null, new KeyValue("regainreason", e.getRegainReason().name()), new KeyValue("amount", e.getAmount() + ""), new KeyValue("world", player.getWorld().getName()));
    }
}
