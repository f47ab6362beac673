/*
 * Forwards player join, quit and item-drop events to the shared ClueManager, which adds, removes
 * or inspects that player's tracking data.
 */
package com.syvivio.dev.cluescrolls.tracking.listener;

import com.syvivio.dev.cluescrolls.tracking.ClueManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ClueSessionListener implements Listener {
    private final ClueManager manager;

    public ClueSessionListener(ClueManager manager){
        this.manager = manager;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        // Pairs with the loop in the ClueManager constructor, which covers players already online.
        manager.addPlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        manager.removePlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent event){
        // Sends the stack held by the dropped item entity, the same kind of value the pickup
        // listeners pass, so drops and pickups reach one method.
        manager.handleItemDrop(event.getPlayer(), event.getItemDrop().getItemStack());
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){

    }
}
