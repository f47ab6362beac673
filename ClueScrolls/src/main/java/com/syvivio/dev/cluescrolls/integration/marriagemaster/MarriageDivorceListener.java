/*
 * Reports a MarriageMaster divorce to the "marriagemaster_divorce" trigger for each of the two
 * former partners who is online, keyed by that player's world.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.DivorcedEvent;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MarriageDivorceListener extends ClueHandler implements Listener {
    public MarriageDivorceListener() {
        super("marriagemaster_divorce", null, null, new ConfigEntry[]{new ConfigEntry("world", DataType.STRING)}, 170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onDivorce(DivorcedEvent e) {
        // Each side is tracked separately, so if only one player is online, only that player gets
        // the event. The world sent is each player's own.
        if (e.getPlayer1().isOnline())
            rewardPlayer(e.getPlayer1().getPlayerOnline());
        if (e.getPlayer2().isOnline())
            rewardPlayer(e.getPlayer2().getPlayerOnline());
    }

    private void rewardPlayer(Player p) {
        super.track(p, null, null, new KeyValue("world", p.getWorld().getName()));
    }
}
