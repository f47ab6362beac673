/*
 * Both handlers run at MONITOR and skip cancelled events, so they only react to movement that
 * actually happens. Both pass the from and to locations to fire, tagged PASSIVE for walking and
 * FORCED for teleports. fire compares the town at each end and calls the exit events before the
 * enter events. Only the town events receive the original Bukkit event.
 */
package com.syvivio.dev.towny;

import com.palmergames.bukkit.towny.TownyAPI;
import com.palmergames.bukkit.towny.object.Nation;
import com.palmergames.bukkit.towny.object.Town;
import com.syvivio.dev.towny.event.BasicTownEvent;
import com.syvivio.dev.towny.event.NationEnterEvent;
import com.syvivio.dev.towny.event.NationExitEvent;
import com.syvivio.dev.towny.event.SimpleTownEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Fires the town exit (SimpleTownEvent) and enter (BasicTownEvent) events, and the nation ones, when a player walks
 * (PASSIVE) or teleports (FORCED) across a town's border.
 */
public class TownBorderListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        fire(event, event.getFrom(), event.getTo(), TownEventType.PASSIVE);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onTeleport(PlayerTeleportEvent event) {
        fire(event, event.getFrom(), event.getTo(), TownEventType.FORCED);
    }

    private void fire(PlayerEvent event, Location from, Location to, TownEventType type) {
        // getTown gives null for a location outside any town.
        Town left = TownyAPI.getInstance().getTown(from), entered = TownyAPI.getInstance().getTown(to);
        // Compared by identity, so wilderness to wilderness (null to null) and moves inside one
        // town fire nothing.
        if (left == entered)
            return;
        // A town without a nation contributes a null nation.
        Nation leftNation = left == null ? null : left.getNationOrNull(), enteredNation = entered == null ? null : entered.getNationOrNull();
        if (left != null)
            Bukkit.getPluginManager().callEvent(new SimpleTownEvent(left, event.getPlayer(), type, event));
        // Nation events fire only when the nation changes. For example, walking from town A to
        // town B, both in nation N, gives town exit and enter events but no nation events.
        if (leftNation != null && leftNation != enteredNation)
            Bukkit.getPluginManager().callEvent(new NationExitEvent(leftNation, event.getPlayer(), type));
        if (entered != null)
            Bukkit.getPluginManager().callEvent(new BasicTownEvent(entered, event.getPlayer(), type, event));
        // Entering a nation's town from wilderness or from another nation's town fires
        // NationEnterEvent after the town enter event.
        if (enteredNation != null && enteredNation != leftNation)
            Bukkit.getPluginManager().callEvent(new NationEnterEvent(enteredNation, event.getPlayer(), type));
    }
}
