/*
 * On a right-click of an entity, the handler passes three values to the inherited track method:
 * the entity's type, its custom name run through StringUtils2.untranslateColors, and the player's
 * world. These fill the three settings the constructor declares under "interactentity".
 */
package com.syvivio.dev.cluescrolls.trigger;

import com.syvivio.dev.cluescrolls.api.DataType;
import com.syvivio.dev.cluescrolls.common.util.StringUtils2;
import com.syvivio.dev.cluescrolls.common.version.ServerVersion;
import com.syvivio.dev.cluescrolls.clue.tracker.base.ClueHandler;
import com.syvivio.dev.cluescrolls.events.base.ConfigEntry;
import com.syvivio.dev.cluescrolls.events.base.KeyValue;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Progresses clues when a player right-clicks any entity.
 */
public class InteractEntityTrigger extends ClueHandler implements Listener {
    public InteractEntityTrigger() {
        // The keys declared here, entitytype, entitycustomname and world, are the same names the
        // handler supplies as KeyValues.
        super("interactentity", null, null, new ConfigEntry[]{
                new ConfigEntry("entitytype", DataType.ENTITY_TYPE),
                new ConfigEntry("entitycustomname", DataType.STRING),
                new ConfigEntry("world", DataType.STRING),
        }, 170);
    }

    /**
     * ignoreCancelled is left false, so interactions cancelled by other plugins still count.
     */
    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        // From version 9 on, the event fires once per hand; only the main hand counts.
        if (ServerVersion.isAtLeast(9) && event.getHand() != EquipmentSlot.HAND) return;
        Player player = event.getPlayer();
        Entity entity = event.getRightClicked();
        // A click with no entity gives no progress.
        if (entity == null) return;

        // An unnamed entity has a null custom name, which is handed to untranslateColors as is.
        super.track(player, null, null,
                new KeyValue("entitytype", entity.getType().toString()),
                new KeyValue("entitycustomname", StringUtils2.untranslateColors(entity.getCustomName())),
                new KeyValue("world", player.getWorld().getName()));
    }
}
