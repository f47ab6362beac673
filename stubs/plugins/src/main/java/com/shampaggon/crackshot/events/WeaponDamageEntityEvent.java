// Stand-in for CrackShot's API (not served by any registry reached here).
package com.shampaggon.crackshot.events;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeaponDamageEntityEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final String weaponTitle;
    private final Entity victim;
    private final double damage;
    private final boolean backstab;
    private final boolean critical;
    private final boolean headshot;

    public WeaponDamageEntityEvent(Player player, String weaponTitle, Entity victim, double damage, boolean backstab, boolean critical, boolean headshot) {
        this.player = player;
        this.weaponTitle = weaponTitle;
        this.victim = victim;
        this.damage = damage;
        this.backstab = backstab;
        this.critical = critical;
        this.headshot = headshot;
    }

    public Player getPlayer() {
        return player;
    }

    public String getWeaponTitle() {
        return weaponTitle;
    }

    public Entity getVictim() {
        return victim;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isBackstab() {
        return backstab;
    }

    public boolean isCritical() {
        return critical;
    }

    public boolean isHeadshot() {
        return headshot;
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
