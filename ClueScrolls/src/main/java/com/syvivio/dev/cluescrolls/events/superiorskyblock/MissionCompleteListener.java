/*
 * Counts completed skyblock missions toward clues under "superiorskyblock_missioncomplete".
 * onMissionComplete maps the completing skyblock player to an online Bukkit player by UUID. It
 * then sends the mission's name, the only field declared in the constructor, to the inherited
 * track method.
 */
package com.syvivio.dev.cluescrolls.events.superiorskyblock;

import com.bgsoftware.superiorskyblock.api.events.MissionCompleteEvent;
import com.bgsoftware.superiorskyblock.api.missions.Mission;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.SuperiorSkyblockHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MissionCompleteListener extends ClueHandler implements Listener {

    public MissionCompleteListener() {
        super("superiorskyblock_missioncomplete", null, null,
                new ConfigEntry[] {
                        new ConfigEntry("missionname", DataType.STRING)

                }, 170, SuperiorSkyblockHook.class);

    }

    @EventHandler
    public void onMissionComplete(MissionCompleteEvent e) {
        SuperiorPlayer superiorPlayer = e.getPlayer();
        // Offline players are ignored because Bukkit.getPlayer resolves online players only.
        if(!superiorPlayer.isOnline())
            return;
        Player player = Bukkit.getPlayer(superiorPlayer.getUniqueId());
        Mission mission = e.getMission();

        // The key must stay "missionname" to line up with the ConfigEntry declared in the
        // constructor.
        super.track(player, null, null, new KeyValue("missionname", mission.getName()));
    }

}
