/*
 * Runs when an entity dies and, only if a player killed it, passes the killer and the entity to
 * every configured mob drop rule.
 */
package com.syvivio.dev.cluescrolls.listeners;

import com.syvivio.dev.cluescrolls.ClueScrolls;
import com.syvivio.dev.cluescrolls.reward.MobDropRule;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/** Applies the configured mob-drop rules (mob-scroll-drops) to each mob a player kills. */
public class MobDropListener implements Listener {
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Deaths with no player killer are skipped, so no rule sees them.
        if (event.getEntity().getKiller() == null) return;
        // The rules run in list order, and each one decides for itself whether to drop something.
        for (MobDropRule rule : ClueScrolls.get().getSettings().getMobScrollDrops()) rule.drop(event.getEntity().getKiller(), event.getEntity());
    }
}
