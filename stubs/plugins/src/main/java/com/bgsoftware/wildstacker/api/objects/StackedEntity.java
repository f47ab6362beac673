// Stand-in for WildStacker's API (not served by any registry reached here).
package com.bgsoftware.wildstacker.api.objects;

import java.util.Set;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A concrete class here, whereas in WildStacker StackedEntity is an interface.
 */
public class StackedEntity {
    private final int stackAmount;
    private final Set<EntityDamageEvent.DamageCause> instantKillCauses;

    public StackedEntity(int stackAmount, Set<EntityDamageEvent.DamageCause> instantKillCauses) {
        this.stackAmount = stackAmount;
        this.instantKillCauses = instantKillCauses;
    }

    public int getStackAmount() {
        return stackAmount;
    }

    public boolean isInstantKill(EntityDamageEvent.DamageCause cause) {
        return instantKillCauses.contains(cause);
    }
}
