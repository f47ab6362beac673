// Stand-in for CrackShot's API (not served by any registry reached here).
package com.shampaggon.crackshot.events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeaponHitBlockEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final String weaponTitle;
    private final Block block;

    public WeaponHitBlockEvent(Player player, String weaponTitle, Block block) {
        this.player = player;
        this.weaponTitle = weaponTitle;
        this.block = block;
    }

    public Player getPlayer() {
        return player;
    }

    public String getWeaponTitle() {
        return weaponTitle;
    }

    public Block getBlock() {
        return block;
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
