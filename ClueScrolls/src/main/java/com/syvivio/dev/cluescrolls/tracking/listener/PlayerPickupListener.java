/*
 * Registered by ClueManager instead of EntityPickupListener on older server versions; forwards
 * each player item pickup to handleItemDrop, the method drops go through.
 */
package com.syvivio.dev.cluescrolls.tracking.listener;

import com.syvivio.dev.cluescrolls.tracking.ClueManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerPickupListener implements Listener {
    private final ClueManager manager;

    public PlayerPickupListener(ClueManager manager){
        this.manager = manager;
    }

    @EventHandler
    public void onPlayerPickup(PlayerPickupItemEvent event){
        manager.handleItemDrop(event.getPlayer(), event.getItem().getItemStack());
    }
}
