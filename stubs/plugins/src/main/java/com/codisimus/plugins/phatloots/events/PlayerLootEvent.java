// Stand-in for PhatLoots's API (not served by any registry reached here).
package com.codisimus.plugins.phatloots.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerLootEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player looter;
    private final int exp;
    private final double money;

    public PlayerLootEvent(Player looter, int exp, double money) {
        this.looter = looter;
        this.exp = exp;
        this.money = money;
    }

    public Player getLooter() {
        return looter;
    }

    public int getExp() {
        return exp;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
