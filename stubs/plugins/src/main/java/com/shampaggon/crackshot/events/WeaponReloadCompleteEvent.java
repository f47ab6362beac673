// Stand-in for CrackShot's API (not served by any registry reached here).
package com.shampaggon.crackshot.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeaponReloadCompleteEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final String weaponTitle;

    public WeaponReloadCompleteEvent(Player player, String weaponTitle) {
        this.player = player;
        this.weaponTitle = weaponTitle;
    }

    public Player getPlayer() {
        return player;
    }

    public String getWeaponTitle() {
        return weaponTitle;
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
