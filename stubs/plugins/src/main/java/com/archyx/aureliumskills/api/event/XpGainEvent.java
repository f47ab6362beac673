// Stand-in for AureliumSkills's API (not served by any registry reached here).
package com.archyx.aureliumskills.api.event;

import com.archyx.aureliumskills.skills.Skill;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The amount is final here, whereas AureliumSkills's event also lets listeners change it with
 * setAmount.
 */
public class XpGainEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private final Player player;
    private final Skill skill;
    private final double amount;

    public XpGainEvent(Player player, Skill skill, double amount) {
        this.player = player;
        this.skill = skill;
        this.amount = amount;
    }

    public Player getPlayer() {
        return player;
    }

    public Skill getSkill() {
        return skill;
    }

    public double getAmount() {
        return amount;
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
