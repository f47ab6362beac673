// Stand-in for CrackShot's API (not served by any registry reached here).
package com.shampaggon.crackshot.events;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeaponExplodeEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final String weaponTitle;
    private final boolean split;
    private final boolean airstrike;
    private final Location location;

    public WeaponExplodeEvent(Player player, String weaponTitle, boolean split, boolean airstrike, Location location) {
        this.player = player;
        this.weaponTitle = weaponTitle;
        this.split = split;
        this.airstrike = airstrike;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public String getWeaponTitle() {
        return weaponTitle;
    }

    public boolean isSplit() {
        return split;
    }

    public boolean isAirstrike() {
        return airstrike;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
