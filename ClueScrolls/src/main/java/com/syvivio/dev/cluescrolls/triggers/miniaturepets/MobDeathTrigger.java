/*
 * Credits the player who killed a MiniaturePets mob under miniaturepets_mobdeath. It reports the
 * entity type, the custom name after StringUtils2.untranslateColors, the mob id and the killer's
 * world. The mob's navigator entity supplies both the killer and the entity type, and deaths
 * without a player killer are ignored.
 */
package com.syvivio.dev.cluescrolls.triggers.miniaturepets;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.hooks.MiniaturePetsHook;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;
import com.kirelcodes.miniaturepets.api.events.mobs.MobDeathEvent;
import com.kirelcodes.miniaturepets.mob.Mob;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class MobDeathTrigger extends ClueHandler implements Listener {
    public MobDeathTrigger() {
        super("miniaturepets_mobdeath", null, null, new ConfigEntry[] {
                new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING),
                new ConfigEntry("mobid", DataType.STRING),
                new ConfigEntry("world", DataType.STRING)
        }, 180, MiniaturePetsHook.class);
    }

    @EventHandler
    public void onMobDeath(MobDeathEvent event) {
        Mob mob = event.getMob();
        // getNavigator yields a Bukkit LivingEntity, whose killer and type are what the handler
        // reads.
        LivingEntity entity = mob.getNavigator();

        Player player = entity.getKiller();
        // Bukkit's getKiller returns null when no player caused the death, for example after fall
        // damage, so there is nobody to credit.
        if (player == null) {
            return;
        }

        // The id becomes a string by concatenation, so an id of 7 is sent as "7". world is taken
        // from the killer's location, not from where the mob died.
        super.track(player, null, null,
                      new KeyValue("entitytype", entity.getType().toString()),
                      new KeyValue("entitycustomname", StringUtils2.untranslateColors(mob.getCustomName())),
                      new KeyValue("mobid", mob.getID() + ""),
                      new KeyValue("world", player.getWorld().getName()));
    }
}
