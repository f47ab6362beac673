/*
 * Reports EpicBosses boss deaths as epicbosses_death steps credited to the player who killed the
 * boss. The handler takes the living entity from the event's active boss holder and ignores deaths
 * with no player killer. It then reports the entity type, the boss name from BossAPI and the
 * killer's world.
 */
package com.syvivio.dev.cluescrolls.events.clue.listeners.epicbosses;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.EpicBossesHook;
import com.songoda.epicbosses.api.BossAPI;
import com.songoda.epicbosses.entity.BossEntity;
import com.songoda.epicbosses.events.BossDeathEvent;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EpicBossesDeathListener extends ClueHandler implements Listener {

    public EpicBossesDeathListener() {
        super("epicbosses_death", null, null, new ConfigEntry[]{new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("bossname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 180,
                EpicBossesHook.class);
    }

    @EventHandler
    public void onBossDeath(BossDeathEvent event) {
        LivingEntity entity = event.getActiveBossHolder().getLivingEntity();
        // Bosses that die without a player killer fall through and are not tracked.
        if (entity.getKiller() != null && entity.getKiller() instanceof Player) {
            Player player = entity.getKiller();

            BossEntity boss = event.getActiveBossHolder().getBossEntity();

            // The world is taken from the killer, not from the boss entity.
            super.track(player, null, null, new KeyValue("entitytype", entity.getType().toString()),
                    new KeyValue("bossname", BossAPI.getBossEntityName(boss)),
                    new KeyValue("world", player.getWorld().getName()));
            return;
        }
    }
}
