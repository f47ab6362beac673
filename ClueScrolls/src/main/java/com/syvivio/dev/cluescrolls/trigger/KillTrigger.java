/*
 * Credits "kill" clue progress to the player credited as killer when an entity dies. The record
 * holds the entity type, its colour-untranslated custom name, whether the plugin's spawner marker
 * flags it as spawner-born, and the killer's world. Deaths without a player killer are ignored.
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.materials.ClueSettings;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillTrigger extends ClueHandler implements Listener {
    public KillTrigger() {
        // Registers the "kill" key with ClueSettings.ENTITY and the first EntityType constant; the
        // four ConfigEntry names match the keys sent to track.
        super("kill", ClueSettings.ENTITY, EntityType.values()[0], new ConfigEntry[]{
                new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING),
                new ConfigEntry("spawner", DataType.BOOLEAN),
                new ConfigEntry("world", DataType.STRING),
        }, 170);
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Deaths from the environment or from mobs with no player killer do not count.
        if (event.getEntity().getKiller() == null || !(event.getEntity().getKiller() instanceof Player)) {
            return;
        }

        Player player = event.getEntity().getKiller();
        // The spawner flag is read from the plugin's spawner marker and sent as "true" or "false".
        boolean spawnedFromSpawner = ClueScrolls.get().getSpawnerMarker().isFromSpawner(event.getEntity());

        // Tracks by the entity's type with "*" as the data value; the custom name passes through
        // untranslateColors before it is recorded.
        super.track(player, event.getEntityType(), "*",
                new KeyValue("entitytype", event.getEntityType().toString()),
                new KeyValue("entitycustomname", StringUtils2.untranslateColors(event.getEntity().getCustomName())),
                new KeyValue("spawner", spawnedFromSpawner + ""),
                new KeyValue("world", player.getWorld().getName()));
    }
}
