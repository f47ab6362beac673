/*
 * Tracks player kills of entities that UltimateStacker has stacked. Each death is looked up in the
 * stacker's stack manager. If the entity belongs to a stack, the kill is reported with a size
 * equal to the whole stack when the plugin's whole-stack setting is on, otherwise 1. When
 * countUltimateStacker is enabled and more than one entity dies, the extra entities are also
 * passed to the general entity-kill trigger.
 */
package com.syvivio.dev.cluescrolls.listeners.ultimatestacker;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.syvivio.dev.cluescrolls.hooks.UltimateStackerHook;
import com.songoda.ultimatestacker.entity.EntityStack;
import com.songoda.ultimatestacker.settings.Settings;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class UltimateStackerKillListener extends ClueHandler implements Listener {

    public UltimateStackerKillListener() {
        super("ultimatestacker_kill", null, null, new ConfigEntry[] {new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING), new ConfigEntry("world", DataType.STRING)}, 170, UltimateStackerHook.class);
    }

    @EventHandler
    public void onEntityDeath(final EntityDeathEvent event) {
        final LivingEntity entity = event.getEntity();
        // Deaths with no player killer are ignored before any stack lookup.
        if (entity.getKiller() == null || !(entity.getKiller() instanceof Player))
            return;
        final EntityStack stack = ClueScrolls.get().getHookManager().getUltimateStackerHook().getEntityStackManager().getStack(event.getEntity());
        // Entities that are not part of a stack are left entirely to other handlers.
        if (stack == null)
            return;
        final Player killer = event.getEntity().getKiller();
        // With KILL_WHOLE_STACK_ON_DEATH on, a stack of 10 gives 10; with it off, any stack gives
        // 1.
        final int stackSize = Settings.KILL_WHOLE_STACK_ON_DEATH.getBoolean() ? stack.getAmount() : 1;
        // Passes stackSize - 1 with a "*" argument and "spawner" set to "false". A stack of 10
        // forwards 9, and a size of 1 never reaches the kill trigger.
        if (ClueScrolls.get().getSettings().countUltimateStacker && stackSize >= 2) {
            ClueScrolls.get().getEntityKillTrigger().track(killer, event.getEntityType(), stackSize - 1, "*",
                    new KeyValue("entitytype", event.getEntityType().toString()),
                    new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName())),
                    new KeyValue("spawner", "false"), new KeyValue("world", killer.getWorld().getName()));
        }
        // This handler's own tracking uses the full stackSize, not the reduced count given to the
        // kill trigger.
        super.track(killer, null, stackSize, null, new KeyValue[]{new KeyValue("entitytype", event.getEntityType().toString()),
                new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName())), new KeyValue("world", killer.getWorld().getName())});
    }
}
