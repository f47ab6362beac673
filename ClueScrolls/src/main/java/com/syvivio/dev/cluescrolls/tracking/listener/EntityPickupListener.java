/*
 * Passes item pickups by players to ClueManager.handleItemDrop; ClueManager registers it only on
 * servers where ServerVersion.isAtLeast(12) holds.
 */
package com.syvivio.dev.cluescrolls.tracking.listener;

import com.syvivio.dev.cluescrolls.tracking.ClueManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class EntityPickupListener implements Listener {
    private final ClueManager manager;

    public EntityPickupListener(ClueManager manager){
        this.manager = manager;
    }

    @EventHandler
    public void onEntityPickup(EntityPickupItemEvent event){
        // This event also fires for non-player entities such as mobs; returning here keeps the
        // cast below from failing.
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        manager.handleItemDrop((Player) event.getEntity(), event.getItem().getItemStack());
    }
}
