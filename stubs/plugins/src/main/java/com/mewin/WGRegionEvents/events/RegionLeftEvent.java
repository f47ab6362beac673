// Stand-in for WGRegionEvents's API (not served by any registry reached here).
package com.mewin.WGRegionEvents.events;

import com.mewin.WGRegionEvents.MovementWay;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RegionLeftEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final ProtectedRegion region;
    private final MovementWay movementWay;

    public RegionLeftEvent(Player player, ProtectedRegion region, MovementWay movementWay) {
        this.player = player;
        this.region = region;
        this.movementWay = movementWay;
    }

    public Player getPlayer() {
        return player;
    }

    public ProtectedRegion getRegion() {
        return region;
    }

    public MovementWay getMovementWay() {
        return movementWay;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
