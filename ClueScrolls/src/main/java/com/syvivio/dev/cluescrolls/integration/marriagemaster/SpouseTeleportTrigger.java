/*
 * Records a MarriageMaster teleport to one's spouse under marriagemaster_tpspouse, credited to the
 * player who teleports. The handler finds the partner from the marriage data. It reports the
 * teleporting player's world as fromworld and the partner's world as toworld.
 */
package com.syvivio.dev.cluescrolls.integration.marriagemaster;

import at.pcgamingfreaks.MarriageMaster.Bukkit.API.Events.TPEvent;
import at.pcgamingfreaks.MarriageMaster.Bukkit.API.MarriagePlayer;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.MarriageMasterHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SpouseTeleportTrigger extends ClueHandler implements Listener {
    public SpouseTeleportTrigger() {
        super("marriagemaster_tpspouse", null, null, new ConfigEntry[]
                        {
                                new ConfigEntry("fromworld", DataType.STRING),
                                new ConfigEntry("toworld", DataType.STRING),
                        },
                170, MarriageMasterHook.class);
    }

    @EventHandler
    public void onSpouseTeleport(TPEvent event) {
        MarriagePlayer from = event.getPlayer();
        Player fromPlayer = from.getPlayerOnline();
        // getPartner is given the event's player so it returns the other side of the marriage, the
        // teleport target.
        MarriagePlayer to = event.getMarriageData().getPartner(from);

        // toPlayer stays null unless the partner is online, which folds the offline case into the
        // single null check below.
        Player toPlayer = null;
        if (to.isOnline()) {
            toPlayer = to.getPlayerOnline();
        }
        
        if (toPlayer == null) {
            return;
        }

        // Only the teleporting player is credited, and the partner is read just to fill toworld.
        // For example, a player in world_nether going to a partner in world sends fromworld
        // world_nether and toworld world.
        super.track(fromPlayer, null, null,
                new KeyValue("fromworld", fromPlayer.getWorld().getName()),
                new KeyValue("toworld", toPlayer.getWorld().getName()));
    }
}
