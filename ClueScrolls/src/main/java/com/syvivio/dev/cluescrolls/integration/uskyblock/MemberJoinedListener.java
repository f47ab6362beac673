/*
 * Turns each uSkyBlock member-joined event into a "uskyblock_joinisland" clue trigger for the
 * joining player, with the island's leader as its single "islandowner" value.
 */
package com.syvivio.dev.cluescrolls.integration.uskyblock;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.hooks.USkyBlockHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

import us.talabrek.ultimateskyblock.api.event.MemberJoinedEvent;

public class MemberJoinedListener extends ClueHandler implements Listener {
    public MemberJoinedListener() {
        // Declares one string entry, "islandowner", which is the only key onMemberJoined supplies;
        // the priority 170 and USkyBlockHook arguments match those of the island-restart listener.
        super("uskyblock_joinisland", null, null, new
                ConfigEntry[]{new ConfigEntry("islandowner", DataType.STRING)}, 170, USkyBlockHook.class);
    }

    @EventHandler
    public void onMemberJoined(final MemberJoinedEvent event) {
        // The triggering player is the joining member, while "islandowner" holds the island's
        // leader rather than the member.
        super.track(event.getPlayerInfo().getPlayer(), null, null, new KeyValue("islandowner",
                event.getIslandInfo().getLeader()));
    }
}
