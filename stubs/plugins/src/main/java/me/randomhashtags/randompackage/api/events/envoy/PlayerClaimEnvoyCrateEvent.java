// Stand-in for RandomPackage's API (not served by any registry reached here).
package me.randomhashtags.randompackage.api.events.envoy;

import me.randomhashtags.randompackage.api.objects.LivingEnvoyCrate;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerClaimEnvoyCrateEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    public Player player;
    public LivingEnvoyCrate type;

    public PlayerClaimEnvoyCrateEvent(Player player, LivingEnvoyCrate type) {
        this.player = player;
        this.type = type;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
