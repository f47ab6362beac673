/*
 * Counts player kills of entities that WildStacker may stack, so killing a whole stack at once can
 * count as several kills. onEntityDeath works out how many entities one death stands for, may
 * credit the extra ones to the plugin's general entity kill trigger, and then credits the full
 * amount to wildstacker_kill. Both calls send the same entity type, custom name and world values.
 */
package com.syvivio.dev.cluescrolls.integration.wildstacker;

import com.bgsoftware.wildstacker.api.WildStackerAPI;
import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.WildStackerHook;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Trigger for when a player kills an entity. Requires that the WildStacker hook technically be installed
 */
public class WildStackerKillListener extends ClueHandler implements Listener {

    public WildStackerKillListener() {
        super("wildstacker_kill", null, null, new ConfigEntry[]{
                new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING),
        }, 170, WildStackerHook.class);
    }

    @EventHandler
    public void onEntityDeath(final EntityDeathEvent e) {
        // Only deaths with a player killer are counted; other deaths have no one to credit.
        if (e.getEntity().getKiller() == null || !(e.getEntity().getKiller() instanceof Player)) {
            return;
        }

        Player player = e.getEntity().getKiller();

        // A single kill unless the whole stack was killed at once
        int killAmount = 1;
        StackedEntity stackedEntity = null;

        // If WildStacker throws while looking up the entity, the death is skipped entirely and
        // neither trigger is credited.
        try {
            stackedEntity = WildStackerAPI.getStackedEntity(e.getEntity());
        } catch (Exception exception) {
            // Entity could not be looked up by WildStacker
            return;
        }

        if (stackedEntity != null) {
            // Only when the last damage cause is one WildStacker treats as an instant kill does
            // the death stand for the whole stack; a null cause or an ordinary hit stays at one.
            if (e.getEntity().getLastDamageCause() != null && stackedEntity.isInstantKill(e.getEntity().getLastDamageCause().getCause())) {
                killAmount = stackedEntity.getStackAmount();
            }
        }

        // Example: a stack of 5 killed instantly gives killAmount 5, so the entity kill trigger
        // gets 4 under the wildcard with spawner set to false, and the call below gets 5; a single
        // kill skips this block.
        if (ClueScrolls.get().getSettings().countWildStacker && killAmount >= 2) {
            // Stacking is enabled, count the extra stacked kills for the wildcard trigger
            ClueScrolls.get().getEntityKillTrigger().track(player, e.getEntityType(), killAmount - 1, "*",
                    new KeyValue("entitytype", e.getEntityType().toString()),
                    new KeyValue("entitycustomname", StringUtils2.untranslateColors(e.getEntity().getCustomName())),
                    new KeyValue("spawner", "false"),
                    new KeyValue("world", player.getWorld().getName()));
        }

        super.track(player, null, killAmount, null, new KeyValue[]{
                new KeyValue("entitytype", e.getEntityType().toString()),
                new KeyValue("entitycustomname", StringUtils2.untranslateColors(e.getEntity().getCustomName())),
                new KeyValue("world", player.getWorld().getName()),
        });
    }
}
